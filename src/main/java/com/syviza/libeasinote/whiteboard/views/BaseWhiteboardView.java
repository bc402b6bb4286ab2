/*
 * A SurfaceView whiteboard that renders the current page's background and shapes into an
 * off-screen ARGB bitmap and copies that bitmap, whole or in parts, onto the surface. Buffers are
 * built when the surface gets a size and recycled when it is destroyed, under the static LOCK that
 * also wraps every lockCanvas and unlockCanvasAndPost pair. Three paths reach the screen:
 * markDirtyArea copies on the caller's thread, eraseArea starts a one-shot DirectDrawThread
 * bracketed by repaint callbacks, and invalidateRect or undoDrawing queue rects for the
 * long-running DrawingThread. That thread batches the rects and either copies their union or
 * overlays patches from a second bitmap. Touch events go to a BaseStateHolder, and the
 * PageListener methods swap currentPage and render it again.
 */
package com.syviza.libeasinote.whiteboard.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.syviza.libeasinote.application.ToggleSingleton;
import com.syviza.libeasinote.gesture.PageRatioListener;
import com.syviza.libeasinote.page.PageListener;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.shape.SelectionFrame;
import com.syviza.libeasinote.util.MessageQueue;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditView;
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder;
import com.syviza.libeasinote.whiteboard.states.RepaintCallback;
import com.synevel.logger.AppLogger;

import java.util.ArrayList;

public class BaseWhiteboardView extends SurfaceView implements DrawingSurface, PageListener {
    /**
     * Guards access to the surface and the back buffers.
     */
    protected final static Object LOCK =  new Object();
    protected SurfaceHolder holder;
    protected Context context;
    protected Canvas canvas;
    /**
     * Back buffer that canvas draws into; created in createBuffers and recycled and nulled in
     * surfaceDestroyed, so readers must allow for null.
     */
    protected Bitmap drawBitmap;
    /**
     * Same size as drawBitmap but holds only the background plus image shapes (see
     * redrawImageShapes); drawEraserRect copies patches from it onto the surface.
     */
    private Bitmap eraseBitmap;
    /**
     * Full-board rect used to queue whole-board redraws; it stays null until createBuffers runs.
     */
    protected Rect boardRect;
    /**
     * Extra areas that drawEraserArea patches when the surface widens the locked rect; replaced as
     * a copy by setRedrawErasedArea.
     */
    private ArrayList<Rect> redrawRects = new ArrayList<>();
    /**
     * Chooses the DrawingThread path: true sends batches to drawEraserArea, false to
     * drawRectDirect.
     */
    private boolean eraserEnabled = false;
    /**
     * Each drawing entry point returns early when this is false, and the render paths check it
     * again after taking each lock, since it can change while they wait.
     */
    public boolean enabled = true;
    // 是否已经销毁surface
    public boolean surfaceDestroyed = true;
    protected SlidePage currentPage;
    protected ImageEditView imageEditView;

    /**
     * Application Callback.
     */
    protected WhiteboardCallback activityCallback;
    protected PageRatioListener  pageScaleListener;
    /**
     * Notified when a repaint starts and ends.
     */
    private RepaintCallback repaintCallback;

    /**
     * Exposes live fields rather than copies, so the state holder and the GL view always see the
     * page and selection that are current at the moment of the call.
     */
    protected CurrentPageProvider boardContent = new CurrentPageProvider() {
        @Override
        public SlidePage getCurrentPage() {
            return currentPage;
        }

        @Override
        public SelectionFrame getShapeEditor() {
            // stateHolder is read when this runs, which is why the provider can be built as a
            // field initializer before initView creates the holder.
            return stateHolder.getSelectionBox();
        }

        @Override
        public void setEditMode(ImageEditView.Mode pMode) {
            if (imageEditView != null) {
                imageEditView.setImageEditState(pMode);
            }
        }
    };
    /**
     * Producers are invalidateRect and undoDrawing; the only consumer is DrawingThread.
     */
    protected MessageQueue<Rect> dirtyRectQueue;
    protected BaseGLSurfaceView glView;
    protected BaseStateHolder stateHolder;
    protected DrawingThread drawingThread;
    /**
     * Only the most recent DirectDrawThread is kept; eraseArea replaces it and markDirtyArea
     * interrupts it and drops the reference.
     */
    private Thread directThread;
    /**
     * Read in createBuffers to choose between showing only the background (releaseCanvas) and a
     * full render.
     */
    private volatile boolean transforming = false;
    /**
     * In drawEraserArea, decides whether the whole back buffer is copied before the eraser
     * patches. createBuffers sets it; setSurfacePaused or the end of a gesture-eraser stroke can
     * clear it.
     */
    private volatile boolean bitmapDrawEnabled = false;
    public BaseWhiteboardView(Context context) {
        super(context);
        initView(context);
    }

    public BaseWhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseWhiteboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * stateHolder always exists here because each constructor calls initView.
     */
    public void setActivityCallback(WhiteboardCallback pActivityCallback) {
        activityCallback = pActivityCallback;
        stateHolder.setActivityCallback(pActivityCallback);
    }

    /**
     * Every constructor ends here, so the queue, the surface callback and the state holder are all
     * in place before any other method runs.
     */
    protected void initView(Context context) {
        this.context = context;
        dirtyRectQueue = new MessageQueue<>();
        initSurfaceCallback();
        stateHolder = new BaseStateHolder(boardContent,this);
    }

    /**
     * A translucent format lets transparent pixels in the surface show what lies beneath, and
     * setZOrderOnTop(false) keeps the surface behind the window.
     */
    protected void initSurfaceCallback() {
        holder = getHolder();
        setZOrderOnTop(false);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (activityCallback != null) {
                    activityCallback.onSurfaceCreated();
                }
                synchronized(LOCK){
                    surfaceDestroyed = false;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                synchronized(LOCK){
                    surfaceDestroyed = false;
                }
                if (drawBitmap == null || drawBitmap.isRecycled()) {
                    createBuffers(width, height);
                }
                if (enabled) {
                    AppLogger.logMessage("surfaceChanged startDrawingThread ");
                    startDrawingThread();
                }
                markDirtyArea(null);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                AppLogger.logMessage(  "surfaceDestroyed stopDrawingThread");
                synchronized(LOCK){
                    surfaceDestroyed = true;
                    stopDrawingThread();
                    if (drawBitmap != null && !drawBitmap.isRecycled()) {
                        drawBitmap.recycle();
                        drawBitmap = null;
                    }
                    if (eraseBitmap != null && !eraseBitmap.isRecycled()) {
                        eraseBitmap.recycle();
                        eraseBitmap = null;
                    }
                    stateHolder.onDetach();
                }

            }
        });
    }

    /**
     * Order matters: both bitmaps must exist before redrawImageShapes and the render, and the
     * state holder is resized last. At 1920x1080, each ARGB_8888 bitmap takes 1920*1080*4 =
     * 8,294,400 bytes, so the old ones are recycled first. currentPage must already be set, since
     * redrawImageShapes and the render read it.
     */
    public void createBuffers(int width, int height) {
        boardRect = new Rect(0, 0, width, height);
        if (drawBitmap != null && !drawBitmap.isRecycled()) {
            drawBitmap.recycle();
            drawBitmap = null;
        }
        drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(drawBitmap);
        bitmapDrawEnabled = true;
        if (eraseBitmap != null && !eraseBitmap.isRecycled()) {
            eraseBitmap.recycle();
            eraseBitmap = null;
        }
        eraseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        redrawImageShapes();
        if (activityCallback != null) {
            activityCallback.onSurfaceChanged(width, height);
        }
        // While transforming, only the background is drawn and posted; otherwise every shape is
        // rendered and the buffer is copied at once.
        if (transforming) {
            releaseCanvas();
        } else {
            invalidateArea(null, true);
        }
        stateHolder.onSizeChanged(width, height);
    }

    /**
     * A new thread is made only when none is alive, so repeated surfaceChanged calls never leave
     * two drain loops on the same queue.
     */
    public void startDrawingThread() {
        AppLogger.logMessage( " startDrawingThread ");
        if (drawingThread == null || !drawingThread.isAlive()) {
            drawingThread = new DrawingThread();
            drawingThread.start();
            AppLogger.logMessage( " startDrawingThread ok");
        }
    }

    /**
     * Clearing the field lets the next startDrawingThread create a fresh thread, because a stopped
     * Thread cannot be restarted.
     */
    public void stopDrawingThread() {
        AppLogger.logMessage("stopDrawingThread");
        if (drawingThread != null) {
            drawingThread.stopThread();
            drawingThread = null;
            AppLogger.logMessage("stopDrawingThread ok");
        }
    }

    /**
     * @return Backbuffer canvas
     */
    @Override
    public Canvas getDrawingCanvas(){
        return canvas;
    }

    @Override
    public Bitmap getDrawingBitmap() {
        return drawBitmap;
    }

    @Override
    public void setSurfaceDrawEnabled(boolean directly) {
        invalidateArea(null, directly);
    }

    /**
     * Renders the background and then the shapes into the back buffer, clipped to dirtyRect when
     * one is given; with null every shape is drawn. LOCK is taken before currentPage.lock, the
     * same order flushDrawing uses.
     */
    @Override
    public void invalidateArea(Rect dirtyRect, boolean directly) {
        if (drawBitmap == null || !enabled) {
            return;
        }
        if (dirtyRect != null) {
            // An empty rect such as (10,10,10,50), whose width is zero, skips the render; when
            // directly is true the existing buffer is still posted through eraseArea.
            if (dirtyRect.left < dirtyRect.right && dirtyRect.top < dirtyRect.bottom) {
                canvas.save();
                canvas.clipRect(dirtyRect);
            } else {
                if (directly) {
                    eraseArea(null);
                }
                return;
            }
        }
        synchronized (LOCK) {
            // Each early return inside the locks restores the clip saved above, so the canvas save
            // stack stays balanced.
            if (!enabled) {
                if (dirtyRect != null) {
                    canvas.restore();
                }
                return;
            }
            currentPage.getBackground().draw(canvas);
            synchronized (currentPage.lock) {
                if (!enabled) {
                    if (dirtyRect != null) {
                        canvas.restore();
                    }
                    return;
                }
                for (AbstractShape shape : currentPage) {
                    if (dirtyRect == null || shape.getBounds().intersect(dirtyRect)) {
                        shape.drawShapeInScreen(canvas);
                    }
                }
            }
        }
        if (dirtyRect != null) {
            canvas.restore();
        }
        // markDirtyArea(null) copies the whole back buffer synchronously on this thread.
        if (directly) {
            markDirtyArea(null);
        }
    }

    /**
     * Queues a redraw of the whole board.
     */
    @Override
    public void undoDrawing() {
        // Queues the full board; DrawingThread then copies the whole buffer, or overlays eraser
        // patches over it when eraser mode is on.
        dirtyRectQueue.put(boardRect);
    }

    /**
     * Puts a dirty rect on the queue of the drawing thread.
     */
    @Override
    public void invalidateRect(Rect rect) {
        dirtyRectQueue.put(rect);
    }

    @Override
    public void commitDrawing() {
        eraseArea(null);
    }

    /**
     * Repaints the surface on a separate thread.
     */
    @Override
    public void eraseArea(Rect droppedRect) {
        if (!enabled){
            return;
        }
        if (directThread != null && directThread.isAlive()) {
            directThread.interrupt();
        }
        // onRepaintEnd is called from the new thread once its copy is done or skipped.
        if(repaintCallback != null){
            repaintCallback.onRepaintStart();
        }
        directThread = new DirectDrawThread(droppedRect);
        directThread.start();
    }

    /**
     * Tells the GL view whether to draw shapes and renders it again.
     */
    @Override
    public void setLocked(boolean isDrawShape) {
        if (!enabled){
            return;
        }
        if (glView != null) {
            glView.setDrawShape(isDrawShape);
            glView.requestRender();
        }
    }

    @Override
    public void releaseCanvas(){
        if (!enabled){
            return;
        }
        currentPage.getBackground().draw(canvas);
        eraseArea(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        stateHolder.onTouchEvent(event);
        if (activityCallback != null) {
            activityCallback.onActivityCallbackTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                activityCallback.hidePopWindows();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // At the end of a gesture-eraser stroke, later drawEraserArea passes draw only the
                // patches, not the full back buffer.
                if (stateHolder.getToolType() == BaseStateHolder.ToolType.GESTURE_ERASER) {
                    bitmapDrawEnabled = false;
                }

            }
        }
        return true;
    }

    @Override
    public void onPageRemoved(SlidePage newPage) {
        if (newPage != null && glView != null) {
            glView.releaseTextures();
        }
        if (imageEditView != null) {
            imageEditView.setVisibility(GONE);
        }
        stateHolder.clearSelection();
        if (newPage != null) {
            currentPage = newPage;
            newPage.setOnPageScaleListener(this.pageScaleListener);
            float currentPenSettingWidth = activityCallback.getCurrentPenSettingWidth();
            stateHolder.setPenThickness(currentPenSettingWidth * currentPage.getPageRatio());
        }
        if (activityCallback != null){
            activityCallback.adjustForBackground(currentPage.getBackground().getType());
        }
        setSurfaceDrawEnabled(true);
    }

    @Override
    public void onPageSelected(SlidePage newPage) {
        if (newPage != null && glView != null) {
            glView.releaseTextures();
        }
        if (imageEditView != null) {
            imageEditView.setVisibility(GONE);
        }
        boolean selected = false;
        if (newPage != null) {
            currentPage = newPage;
            newPage.setOnPageScaleListener(this.pageScaleListener);
            float currentPenSettingWidth = activityCallback.getCurrentPenSettingWidth();
            stateHolder.setPenThickness(currentPenSettingWidth * currentPage.getPageRatio());
            for (AbstractShape shape : newPage) {
                if (shape.isSelected()) {
                    selected = true;
                    stateHolder.addToSelection(shape);
                }
            }
        }
        if (activityCallback != null){
            activityCallback.adjustForBackground(currentPage.getBackground().getType());
        }
        setSurfaceDrawEnabled(true);
        if (selected){
            stateHolder.updateSelection();
        }
    }

    @Override
    public void setDrawingEnabled(boolean enabled) {
        eraserEnabled = enabled;
    }

    @Override
    public boolean getSurfaceDrawEnabled() {
        return enabled && holder.getSurface().isValid();
    }

    @Override
    public void setRedrawErasedArea(ArrayList<Rect> rects) {
        if (rects == null) {
            redrawRects = new ArrayList<>();
        } else {
            redrawRects = new ArrayList<>(rects);
        }
    }

    @Override
    public void setTransforming(boolean pTransforming) {
        transforming = pTransforming;
    }

    /**
     * Locks the surface for the union bounds. It optionally copies the whole back buffer, clearing
     * it first on a transparent background, then patches each queued rect from eraseBitmap. bounds
     * is copied because lockCanvas writes the region it actually locked back into its argument.
     */
    private void drawEraserArea(Rect bounds, ArrayList<Rect> dirtyRects) {
        synchronized (LOCK) {
            if (!enabled || surfaceDestroyed || eraseBitmap == null || bounds == null || dirtyRects == null) {
                return;
            }
            Rect rect = new Rect(bounds);
            Canvas canvas = holder.lockCanvas(rect);
            if (canvas != null) {
                try {
                    if (bitmapDrawEnabled) {
                        if (currentPage.getBackground().isTransparent()) {
                            Paint paint = new Paint();
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            canvas.drawPaint(paint);
                        }
                        canvas.drawBitmap(drawBitmap, 0, 0, null);
                    }
                    // lockCanvas may have widened the rect, so the saved erased areas are drawn too
                    if(rect.width() != bounds.width() || rect.height() != bounds.height()){
                        for (Rect r : redrawRects) {
                            drawEraserRect(canvas, r);
                        }
                    }
                    for (Rect r : dirtyRects) {
                        drawEraserRect(canvas, r);
                    }
                } catch (Exception e) {
                    AppLogger.debug("drawEraserArea error:" + e.toString());
                } finally {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        AppLogger.debug("unlockCanvasAndPost4 error:" + e.toString());
                    }
                }
            }
        }
    }

    /**
     * With a CLEAR xfermode the source pixels are ignored and the destination in pRect becomes
     * fully transparent. On a transparent page an erased patch therefore turns see-through, while
     * other pages get eraseBitmap's background and images.
     */
    private void drawEraserRect(Canvas pCanvas, Rect pRect) {
        if (currentPage.getBackground().isTransparent()) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            pCanvas.drawBitmap(eraseBitmap, pRect, pRect, paint);
        } else {
            pCanvas.drawBitmap(eraseBitmap, pRect, pRect, null);
        }
    }
    /**
     * Only swaps the page and hooks its scale listener; nothing is drawn, so a render call has to
     * follow.
     */
    public void setCurrentPage(SlidePage page) {
        currentPage = page;
        page.setOnPageScaleListener(pageScaleListener);
    }

    public BaseStateHolder getStateHolder() {
        return stateHolder;
    }

    /**
     * The GL view shares the same provider, so it reads the live page and selection box; the
     * selection buffer is set up once the view is attached.
     */
    public void setOpenGLView(BaseGLSurfaceView pOpenGLView) {
        glView = pOpenGLView;
        pOpenGLView.setBoardContent(boardContent);
        ToggleSingleton.getInstance().setFlag(true);
        stateHolder.getSelectionBox().initBuffer();
    }

    /**
     * The edit view reports transforms and edit events straight to the state holder's image editor
     * and callback.
     */
    public void setImageEditView(ImageEditView pImageEditView) {
        imageEditView = pImageEditView;
        imageEditView.setOnImageTransformListener(stateHolder.getImageEditor());
        imageEditView.setOnImageEditListener(stateHolder.getImageEditCallback());
    }

    @Override
    public void drawImageShape(ImageShape pShape) {
        if (imageEditView == null) {
            return;
        }
        if (pShape != null) {
            imageEditView.setImageShape(pShape);
            imageEditView.show();
        } else {
            imageEditView.setImageShape(null);
            imageEditView.setVisibility(GONE);
        }
    }

    /**
     * @return the toolbar views of the activity callback, or null if none is set
     */
    public View[] getToolbarViews() throws CloneNotSupportedException {
        if (activityCallback != null) {
            return activityCallback.getToolbarViews();
        }
        return null;
    }
    /**
     * Rebuilds eraseBitmap from the background plus image shapes only, so erased patches show
     * images but never strokes. The result is null when buffers have not been created.
     */
    public Bitmap redrawImageShapes() {
        if(eraseBitmap != null) {
            Canvas cs = new Canvas(eraseBitmap);
            currentPage.getBackground().draw(cs);
            for (AbstractShape shape : currentPage) {
                if (shape instanceof ImageShape) {
                    shape.drawShapeInScreen(cs);
                }
            }
        }
        return eraseBitmap;
    }

    @Override
    public void markDirtyArea(Rect rect) {
        if (!enabled) {
            return;
        }
        if (directThread != null && directThread.isAlive()) {
            directThread.interrupt();
        }
        directThread = null;
        if (!holder.getSurface().isValid()) {
            return;
        }
        synchronized(LOCK){
            if (!enabled || surfaceDestroyed) {
                return;
            }
            Canvas can = holder.lockCanvas(rect);
            if (can != null) {
                try {
                    if (currentPage.getBackground().isTransparent()) {
                        Paint paint = new Paint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        can.drawPaint(paint);
                    }
                    can.drawBitmap(drawBitmap, 0, 0, null);
                } catch (Exception e) {
                    AppLogger.debug("DrawDirectThread error:" + e.toString());
                } finally {
                    try {
                        holder.unlockCanvasAndPost(can);
                    } catch (Exception e) {
                        AppLogger.debug("unlockCanvasAndPost error:" + e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void flushDrawing() {
        if (drawBitmap == null || !enabled){
            return;
        }
        synchronized (LOCK) {
            if (!enabled) {
                return;
            }
            currentPage.getBackground().draw(canvas);
            synchronized (currentPage.lock) {
                if (!enabled) {
                    return;
                }
                for (AbstractShape shape : currentPage) {
                    shape.drawShapeInScreen(canvas);
                }
            }
        }
        markDirtyArea(null);
    }

    @Override
    public void setRepaintCallback(RepaintCallback callback){
        repaintCallback= callback;
    }

    @Override
    public void clearDrawing() {
        synchronized(LOCK){
            if (!enabled || surfaceDestroyed || canvas == null || holder == null){
                return;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Canvas can = holder.lockCanvas();
            if (can != null) {
                try {
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    can.drawPaint(paint);
                    can.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                } catch (Exception e) {
                    AppLogger.debug("clear error:" + e.toString());
                } finally {
                    try {
                        holder.unlockCanvasAndPost(can);
                    } catch (Exception e) {
                        AppLogger.debug( "unlockCanvasAndPost3 error:" + e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void setSurfacePaused(boolean pDraw) {
        bitmapDrawEnabled = pDraw;
    }

    /**
     * Drains the dirty rect queue and copies the back buffer to the surface.
     */
    private class DrawingThread extends Thread{
        private volatile boolean running = true;
        /**
         * Set when run begins so stopThread can interrupt the thread that is blocked in take.
         */
        private volatile Thread runnerThread;

        @Override
        public void run() {
            runnerThread = Thread.currentThread();
            // Reused across passes; set() resets it to the first rect of each batch.
            Rect totalDirtyRect = new Rect();
            try {
                while (running) {
                    Rect rect = dirtyRectQueue.take();
                    if (rect == null) {
                        break;
                    }
                    ArrayList<Rect> rectList = new ArrayList<>();
                    rectList.add(rect);
                    totalDirtyRect.set(rect);
                    // The count is a snapshot taken once; rects that arrive during the draw wait
                    // for the next pass.
                    int count = dirtyRectQueue.getCount();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            rect = dirtyRectQueue.take();
                            if (rect != null) {
                                totalDirtyRect.union(rect);
                                rectList.add(rect);
                            }
                        }
                    }
                    if (eraserEnabled) {
                        drawEraserArea(totalDirtyRect, rectList);
                    } else {
                        drawRectDirect(totalDirtyRect);
                    }
                }
            } catch (InterruptedException e) {
                Log.v("BaseWhiteboardView", " e = " + e.getLocalizedMessage());
            }
        }

        /**
         * The whole bitmap is drawn at the origin, but a canvas from lockCanvas(dirtyRect) is
         * clipped to the locked region, so only that area of the surface changes.
         */
        private void drawRectDirect(Rect dirtyRect) {
            if (drawBitmap == null || !enabled) {
                return;
            }
            if (dirtyRect == null || !holder.getSurface().isValid()) {
                return;
            }
            synchronized (LOCK) {
                if (!enabled || surfaceDestroyed) {
                    return;
                }
                Canvas canvas = holder.lockCanvas(dirtyRect);
                if (canvas == null) {
                    // 无法锁定画布，重新排队整个画板
                    invalidateRect(boardRect);
                } else {
                    try {
                        if (currentPage.getBackground().isTransparent()) {
                            Paint paint = new Paint();
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            canvas.drawPaint(paint);
                        }
                        canvas.drawBitmap(drawBitmap, 0, 0, null);
                    } catch (Exception e) {
                        AppLogger.debug("DrawDirectThread error:" + e.toString());
                    } finally {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            AppLogger.debug("unlockCanvasAndPost error:" + e.toString());
                        }
                    }
                }
            }
        }

        /**
         * Safe to call twice. If it runs before run begins, running is already false and the loop
         * body never executes.
         */
        public void stopThread(){
            if(!running){
                return;
            }
            running = false;
            if(runnerThread != null){
                runnerThread.interrupt();
                runnerThread = null;
            }
        }
    }

    /**
     * One-shot copy of the back buffer to the surface, limited to dirtyRect, or the whole surface
     * when null. Each of the three exits of run reports onRepaintEnd; the last one does so while
     * still holding LOCK.
     */
    private class DirectDrawThread extends Thread {
        private Rect dirtyRect;

        public DirectDrawThread(Rect droppedRect) {
            dirtyRect = droppedRect;
        }
        @Override
        public void run() {
            // An unusable surface still ends the repaint bracket that eraseArea opened with
            // onRepaintStart.
            if (!enabled || !holder.getSurface().isValid()) {
                if(repaintCallback != null){
                    repaintCallback.onRepaintEnd();
                }
                return;
            }
           synchronized(LOCK){
                if (enabled && !surfaceDestroyed) {
                    Canvas can = holder.lockCanvas(dirtyRect);
                    if (can == null) {
                        if(repaintCallback != null){
                            repaintCallback.onRepaintEnd();
                        }
                        return;
                    }
                    try {
                        if (currentPage.getBackground().isTransparent()) {
                            Paint paint = new Paint();
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            can.drawPaint(paint);
                        }
                        can.drawBitmap(drawBitmap, 0, 0, null);
                    } catch (Exception e) {
                        AppLogger.debug("DrawDirectThread error:" + e.toString());
                    } finally {
                        try {
                            holder.unlockCanvasAndPost(can);
                        } catch (Exception e) {
                            AppLogger.debug("unlockCanvasAndPost2 error:" + e.toString());
                        }
                    }
                }
                if(repaintCallback != null){
                    repaintCallback.onRepaintEnd();
                }
            }

       }
   }
}
