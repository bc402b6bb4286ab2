/*
 * Keeps the image editor's menu state and the hit testing and dragging of its handles. switchMenu
 * shows either the edit menu or the crop menu and places it under the image bounds or the crop
 * rect. selectEdgeAt or setSelectedEdge records which edges a gesture holds. Later moves then go
 * to moveCropBounds, which changes the shared cropRect in place, or to computeResizedRect, which
 * returns a new frame and leaves bounds unchanged. One pixel tolerance sets the grab radius, the
 * menu gap and twice over the smallest side.
 */
package com.syviza.libeasinote.whiteboard.imgedit;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.syviza.libeasinote.R;

/**
 * Menus and handles of the image editor: which menu shows and where, which edges a touch grabs,
 * and how a drag moves them. Edges are the flags of ImageEditView (left 1, top 2, right 4,
 * bottom 8, center 16).
 */
class ImageEditController {
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    /**
     * Only setSelectedEdge can select this value; findEdgeAt never returns it.
     */
    private static final int EDGE_CENTER = 16;

    private final LinearLayout editMenu;
    private final LinearLayout cropMenu;
    /**
     * The caller's RectF is kept by reference, so its later changes are used here for menu
     * placement and resizing.
     */
    private final RectF bounds;
    /**
     * Also shared by reference: moveCropBounds writes into it, so the caller sees the new crop at
     * once.
     */
    private final RectF cropRect;
    /**
     * Pixel size of the edit_touch_tolerance dimension.
     */
    private final float tolerance;
    private LinearLayout currentMenu;
    private int selectedEdge = EDGE_NONE;
    private float startDistance;

    ImageEditController(Context context, LinearLayout editMenu, LinearLayout cropMenu, RectF bounds, RectF cropRect) {
        this.editMenu = editMenu;
        this.cropMenu = cropMenu;
        this.bounds = bounds;
        this.cropRect = cropRect;
        this.tolerance = context.getResources().getDimensionPixelSize(R.dimen.edit_touch_tolerance);
        this.currentMenu = editMenu;
    }

    void switchMenu(int menuId) {
        // Any id other than the crop menu's id selects the edit menu.
        currentMenu = menuId == cropMenu.getId() ? cropMenu : editMenu;
        editMenu.setVisibility(currentMenu == editMenu ? View.VISIBLE : View.GONE);
        cropMenu.setVisibility(currentMenu == cropMenu ? View.VISIBLE : View.GONE);
        // The crop menu follows the crop rect, and the edit menu follows the image bounds.
        updateMenuPosition(currentMenu == cropMenu ? cropRect : bounds);
    }

    void setMenuVisible(boolean visible) {
        // Only the current menu is shown or hidden; the other keeps its visibility.
        currentMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Puts the menu under the rectangle, at its left edge. */
    void updateMenuPosition(RectF rect) {
        currentMenu.setX(rect.left);
        currentMenu.setY(rect.bottom + tolerance);
    }

    /** Edge flags of rect within the touch tolerance of the point; EDGE_NONE when it is far. */
    int findEdgeAt(float x, float y, RectF rect) {
        // Points outside the rect grown by tolerance on every side grab nothing.
        if (x < rect.left - tolerance || x > rect.right + tolerance
                || y < rect.top - tolerance || y > rect.bottom + tolerance) {
            return EDGE_NONE;
        }
        int edge = EDGE_NONE;
        // Left is tested before right, and top before bottom, so in a rect narrower than two
        // tolerances the left or top edge wins. With tolerance 10 and rect 0,0,100,100, a touch at
        // (5,50) gives LEFT (1), (95,95) gives RIGHT|BOTTOM (12), and (50,50) gives 0.
        if (Math.abs(x - rect.left) <= tolerance) {
            edge |= EDGE_LEFT;
        } else if (Math.abs(x - rect.right) <= tolerance) {
            edge |= EDGE_RIGHT;
        }
        if (Math.abs(y - rect.top) <= tolerance) {
            edge |= EDGE_TOP;
        } else if (Math.abs(y - rect.bottom) <= tolerance) {
            edge |= EDGE_BOTTOM;
        }
        return edge;
    }

    boolean selectEdgeAt(float x, float y, RectF rect) {
        // Replaces any earlier selection, including a centre selection, and reports whether an
        // edge was grabbed.
        selectedEdge = findEdgeAt(x, y, rect);
        return selectedEdge != EDGE_NONE;
    }

    void setSelectedEdge(int edge) {
        selectedEdge = edge;
    }

    void setStartDistance(float distance) {
        startDistance = distance;
    }

    /**
     * Straight-line distance; (0,0) to (3,4) gives 5.
     */
    float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Moves the grabbed crop edges, or the whole crop rect, by the drag; it stays in imageRect. */
    void moveCropBounds(float x, float y, float dx, float dy, RectF imageRect) {
        // Each side must stay at least two tolerances long, and crop edges also stay inside
        // imageRect.
        float min = tolerance * 2;
        if (selectedEdge == EDGE_CENTER) {
            // The move is clamped so the whole rect stays in imageRect. With image 0..1000 and
            // crop 900..980, a dx of 50 becomes 20, giving crop 920..1000.
            dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        // Each grabbed edge moves on its own, so a corner moves two edges. With image left 0, crop
        // 100..300 and min 20, a dx of -150 puts left at 0. A dx of +250 stops left at 280.
        if ((selectedEdge & EDGE_LEFT) != 0) {
            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - min));
        }
        if ((selectedEdge & EDGE_RIGHT) != 0) {
            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + min));
        }
        if ((selectedEdge & EDGE_TOP) != 0) {
            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - min));
        }
        if ((selectedEdge & EDGE_BOTTOM) != 0) {
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + min));
        }
    }

    /** The image bounds with the grabbed edges moved by the drag, never smaller than two tolerances. */
    RectF computeResizedRect(float x, float y, float dx, float dy) {
        // Works on a copy of bounds and does not clamp to any outer rect. A centre selection has
        // none of these bits, so it returns the copy unchanged.
        RectF frame = new RectF(bounds);
        float min = tolerance * 2;
        if ((selectedEdge & EDGE_LEFT) != 0) {
            frame.left = Math.min(frame.left + dx, frame.right - min);
        }
        if ((selectedEdge & EDGE_RIGHT) != 0) {
            // With frame 0..200 and min 20, a dx of -250 gives right = max(-50, 20) = 20.
            frame.right = Math.max(frame.right + dx, frame.left + min);
        }
        if ((selectedEdge & EDGE_TOP) != 0) {
            frame.top = Math.min(frame.top + dy, frame.bottom - min);
        }
        if ((selectedEdge & EDGE_BOTTOM) != 0) {
            frame.bottom = Math.max(frame.bottom + dy, frame.top + min);
        }
        return frame;
    }
}
