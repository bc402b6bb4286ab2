/*
 * Holds process-wide static screen and board geometry: portrait and landscape board sizes, the
 * active board size and offset, and a UI scale factor. initSizes or initBoardSize fill the sizes
 * once, guarded by a non-zero portraitWidth, which resetSize clears to allow a recompute.
 * updateBoardSize then picks the pair for the current orientation. Coordinates convert between
 * board pixels and a fixed 1920×1080 standard space, so the board size must be set first; at 0 the
 * float division gives infinity or NaN. initScale must run before getScale, and before the dp
 * conversions off the Tc01 model, which read displayMetrics.
 */
package com.synevel.remoteboard.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.utils.PlatformUtils;

/**
 * 缩放比例计算工具类
 */
public class ScreenMetrics {

    private static DisplayMetrics displayMetrics;
    private static float scaledDensityRatio, densityScale, fontSize;
    private static float boardWidth = 0;
    private static float boardHeight = 0;
    private static int boardOffsetX =0;
    private static int boardOffsetY =0;
    private static float scaleX = 0;
    private static float scaleY = 0;
    private static float portraitWidth = 0;
    private static float portraitHeight = 0;
    private static float landscapeWidth = 0;
    private static float landscapeHeight = 0;
    /**
     * Longer and shorter screen sides in pixels, set by initSizes and initBoardSize.
     */
    private static int maxSide = 0;
    private static int minSide = 0;
    /**
     * UI scale from initScale; PenTouchController multiplies its eraser size bounds by it.
     */
    private static float scale;



    private static boolean initialized = false;

    /**
     * Zeroing portraitWidth reopens the once-only guard of initSizes and initBoardSize; the other
     * sizes keep their values until recomputed.
     */
    public static void resetSize() {
        portraitWidth = 0;
        boardOffsetX = 0;
        boardOffsetY = 0;
    }


    /**
     * Uses the full display. For example, 1920×1080 gives landscape 1920×1080, portrait 1080×1920,
     * and the landscape pair as the board. A square display counts as landscape, since w < h is
     * false.
     */
    public static void initSizes(Context context) {
        AppLogger.info("initSize sPortraitWidth: " + portraitWidth);
        if (portraitWidth != 0) {
            return;
        }
        Resources resource= context.getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
        int w= metrics.widthPixels;
        int h= metrics.heightPixels;
        maxSide = Math.max(w, h);
        minSide=Math.min(w,h);

        boolean isVertical= w < h;

        if (isVertical) {
            portraitWidth = w;
            portraitHeight = h;
            landscapeWidth = h;
            landscapeHeight = w;
            boardWidth = portraitWidth;
            boardHeight = portraitHeight;
        }else {
            landscapeWidth = w;
            landscapeHeight = h;
            portraitWidth = h;
            portraitHeight = w;
            boardWidth = landscapeWidth;
            boardHeight = landscapeHeight;
        }
        AppLogger.info("init screen MarkView sLandscapeWidth:" + landscapeWidth + " sLandscapeHeight:" + landscapeHeight);
        AppLogger.info("init screen MarkView sPortraitWidth:" + portraitWidth + " sPortraitHeight:" + portraitHeight);
        AppLogger.info("init screen MarkView sBoardWidth:" + boardWidth + " sBoardHeight:" + boardHeight);
    }

    public static void initScale(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenMetrics.displayMetrics = metrics;
        int width = Math.max(metrics.widthPixels, metrics.heightPixels);
        int height = Math.min(metrics.widthPixels, metrics.heightPixels);

        // Example: a 1920×1080 display gives min(1.439, 1.44) × 1.5 ≈ 2.16.
        ScreenMetrics.scale = Math.min(width / 1334f, height / 750f) * 1.5f;
        densityScale = scale / displayMetrics.density;
        fontSize = densityScale * displayMetrics.scaledDensity;
        // Multiplying and dividing by scaledDensity cancels, so scaledDensityRatio always equals
        // densityScale.
        scaledDensityRatio = fontSize / displayMetrics.scaledDensity;
    }

    /**
     * Fits a 16:9 board into the screen for the requested orientation and for the flipped one. For
     * a 1920×1200 screen in landscape, width 1920 gives height 1080 ≤ 1200, so the board is
     * 1920×1080. The flipped pass uses width 1200, giving 675, so portrait is 1200×675.
     */
    public static void initBoardSize(Context context, boolean setToLandscape) {

        if (portraitWidth != 0) {
            return;
        }

        Resources resource = context.getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();

        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        maxSide = Math.max(w, h);
        minSide=Math.min(w,h);

        int maxWidth = setToLandscape ? Math.max(w, h) : Math.min(w, h);
        int maxHeight = setToLandscape ? Math.min(w, h) : Math.max(w, h);

        int boardWidth = maxWidth;
        int boardHeight = (int) (boardWidth * 9.0f / 16.0f);

        // If 16:9 at full width is too tall, height is capped and width shrinks: landscape
        // 1920×1000 gives 1080 > 1000, so 1777×1000 after int truncation.
        if (boardHeight > maxHeight) {
            boardHeight = maxHeight;
            boardWidth = (int) (boardHeight * 16.0f / 9.0f);
        }

        //The width and height flip.
        int boardWidth2 = maxHeight;
        int boardHeight2 = (int) (boardWidth2 * 9.0f / 16.0f);
        if (boardHeight2 > maxWidth) {
            boardHeight2 = maxWidth;
            boardWidth2 = (int) (boardHeight2 * 16.0f / 9.0f);
        }

        if (setToLandscape) {
            landscapeWidth = boardWidth;
            landscapeHeight = boardHeight;
            portraitWidth = boardWidth2;
            portraitHeight = boardHeight2;
            ScreenMetrics.boardWidth = landscapeWidth;
            ScreenMetrics.boardHeight = landscapeHeight;
        } else {
            portraitWidth = boardWidth;
            portraitHeight = boardHeight;
            landscapeWidth = boardWidth2;
            landscapeHeight = boardHeight2;
            ScreenMetrics.boardWidth = portraitWidth;
            ScreenMetrics.boardHeight = portraitHeight;
        }
    }

    /**
     * Local minSide and maxSide hold width and height as reported, unsorted, so a square or
     * landscape display takes the landscape pair. The pairs must already be set by initSizes or
     * initBoardSize.
     */
    public static void updateBoardSize(Context context) {
        Resources resource = context.getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();

        int minSide = metrics.widthPixels;
        int maxSide = metrics.heightPixels;

        boolean portrait = minSide < maxSide;

        if (portrait) {
            boardWidth = portraitWidth;
            boardHeight = portraitHeight;
        } else {
            boardWidth = landscapeWidth;
            boardHeight = landscapeHeight;
        }
    }

    /**
     * Maps a board-pixel x into the 1920-wide standard space: on a 960-wide board, 480 becomes
     * 960; fromStandardX reverses it.
     */
    public static float toStandardX(float valInPixel) {
        return 1920.0f * valInPixel / boardWidth;
    }

    public static float toStandardY(float valInPixel) {
        return 1080.0f * valInPixel / boardHeight;
    }

    /**
     * Divides by the display density, or by a fixed 1.67 on the Tc01 model; fromDpSize multiplies
     * by the same factor, so the two invert each other. With density 2, 100 px gives 50.
     */
    public static float toDpSize(float size) {
        float pix = 0;
        if (PlatformUtils.isTc01Model()) {
            pix = size / 1.67f;
        }else{
            pix = size / displayMetrics.density;
        }
        return pix;
    }

    public static float fromStandardX(float stdCoord) {
        return boardWidth * stdCoord / 1920.0f;
    }

    public static float fromStandardY(float stdCoord) {
        return boardHeight * stdCoord / 1080.0f;
    }

    public static float fromDpSize(float dpSize) {
        float  pix = 0;
        if (PlatformUtils.isTc01Model()) {
            pix = 1.67f * dpSize;
        }else{
            pix = displayMetrics.density * dpSize;
        }
        return pix;
    }

    public static float getBoardWidth() {
        return boardWidth;
    }

    public static float getBoardHeight() {
        return boardHeight;
    }

    public static Rect getBoardRect() {
        // The offset comes from setBoardOffset and the far edges truncate to int: offset 0 and
        // width 1777.8 give right 1777.
        return new Rect(boardOffsetX, boardOffsetY, (int) (boardOffsetX + boardWidth), (int) (boardOffsetY + boardHeight));
    }

    public static float getScaleX() {
        return scaleX;
    }

    public static float getScaleY() {
        return scaleY;
    }

    public static int getMaxSide() {
        return maxSide;
    }

    public static int getMinSide() {
        return minSide;
    }

    public static float getScale() {
        return scale;
    }

    /**
     * Overrides the active size directly; a later updateBoardSize replaces it with the stored
     * orientation pair.
     */
    public static void setBoardSize(float width,float height){
        boardWidth = width;
        boardHeight = height;
    }

    public static float getLandscapeWidth(){
        return landscapeWidth;
    }

    public static float getLandscapeHeight(){
        return landscapeHeight;
    }

    public static void setBoardOffset(int diffLeft, int diffTop) {
        boardOffsetX = diffLeft;
        boardOffsetY = diffTop;
    }

}
