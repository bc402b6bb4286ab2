/*
 * Holds one page's shapes and background in memory next to the Slide record that is persisted,
 * keeping the record's element list in step as shapes are added or removed. A page switches
 * between a live state, with a filled shapes list and loaded bitmaps, and a released state made by
 * saveAndRelease; restoreShapes reverses it. Methods that need shapes on a non-current page, such
 * as thumbnails, copying and draining, restore first and release again afterwards. Rendering fits
 * all shapes plus the screen area into a target bitmap, and every edit goes through markModified
 * to clear the saved flags and the note-wide state in NotePageManager.
 */
package com.syviza.libeasinote.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import app.model.Savable;
import com.syviza.easinoteio.element.BackgroundElement;
import com.syviza.easinoteio.element.ColorBackgroundElement;
import com.syviza.easinoteio.element.ImageBackgroundElement;
import com.syviza.easinoteio.element.Ink;
import com.syviza.easinoteio.element.Picture;
import com.syviza.easinoteio.element.Slide;
import com.syviza.libeasinote.background.BlankBackground;
import com.syviza.libeasinote.background.ImageBackground;
import com.syviza.libeasinote.background.PageBackground;
import com.syviza.libeasinote.gesture.PageRatioListener;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.shape.PencilInk;
import com.syviza.libeasinote.util.IdGenerator;
import com.syviza.libeasinote.util.ScreenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A page of drawable shapes over a background, backed by a Slide record. While the page is not
 * current, its inks are held as serialized bytes and its images as bitmap-released shapes, and the
 * shapes list is empty.
 */
public class SlidePage implements Iterable<AbstractShape> {

    /**
     * Guards the shapes list. Slide.LOCK guards slideData.elements, so code touching both takes
     * both locks.
     */
    public final Object lock = new Object();
    /**
     * Told the new cumulative ratio on each scalePage call; may stay null.
     */
    private PageRatioListener ratioListener;
    private float pageRatio = 1.0F;
    /**
     * Volatile because it is read outside the locks; saveAndRelease does nothing while it is true.
     */
    private volatile boolean isCurrentPage;
    /**
     * Both saved flags are reset by markModified on every edit and otherwise change only through
     * their setters.
     */
    private volatile boolean hdImageSaved = false;
    private volatile boolean slideSaved = false;
    private PageBackground background;
    private ArrayList<AbstractShape> shapes;
    private Slide slideData;
    private NoteEventListener commandCallback;
    /**
     * Row i holds the bytes of the i-th pencil ink serialized by saveAndRelease; the array is
     * sized to the whole shape count, so only the first serializedInkCount rows are filled.
     */
    private byte[][] serializedInks;
    private int serializedInkCount;
    /**
     * Image shapes kept as objects, with bitmaps released, while the page is not current;
     * restoreShapes puts them back into the list.
     */
    private ArrayList<ImageShape> imageShapes = new ArrayList<>();

    /**
     * Creates an empty page with a fresh id sized to the screen; a given background is passed
     * through copy(), and a null one becomes a blank background.
     */
    public SlidePage(PageBackground pBackground, NoteEventListener pCommandCallback) {
        this.slideData = new Slide();
        this.slideData.id = IdGenerator.getInstance().nextId();
        this.slideData.width = ScreenInfo.screenWidth;
        this.slideData.height = ScreenInfo.screenHeight;
        this.shapes = new ArrayList<>();
        if (pBackground == null) {
            this.background = new BlankBackground();
        } else {
            this.background = pBackground.copy();
        }
        this.slideData.background = background.getElement();
        this.commandCallback = pCommandCallback;
    }

    /**
     * No event listener is set here, so restoreShapes on a page built this way sends no callbacks.
     */
    public SlidePage(Slide ePage) {
        //从文件加载数据
        this.slideData = ePage;
        loadShapes();
        loadBackground();
    }

    public void setOnPageScaleListener(PageRatioListener pOnPageScaleListener) {
        this.ratioListener = pOnPageScaleListener;
    }

    /**
     * Only pencil and pressure-pencil inks and pictures become shapes; other elements stay in
     * slideData.elements but are not drawn or edited here, and nothing is added back to the
     * record.
     */
    private void loadShapes() {
        shapes = new ArrayList<>();
        if (slideData.elements != null && !slideData.elements.isEmpty()) {
            for (Savable elem : slideData.elements) {
                if (elem instanceof Ink) {
                    Ink ink = (Ink) elem;
                    if ((ink.mInkType == Ink.InkType.PENCIL) || (ink.mInkType == Ink.InkType.PRESSURE_PENCIL)) {
                        PencilInk shape = new PencilInk(ink);
                        addShapeInternal(shape);
                    }
                } else if (elem instanceof Picture) {
                    Picture pic = (Picture) elem;
                    ImageShape shape = new ImageShape(pic);
                    addShapeInternal(shape);
                }
            }
        }
    }

    public void setCurrentPage(boolean pCurrentPage) {
        this.isCurrentPage = pCurrentPage;
    }

    public boolean isCurrentPage() {
        return isCurrentPage;
    }

    //插入shape到形状列表，图片排在其他形状之前
    private void insertShape(AbstractShape shape) {
        synchronized (lock) {
            if (shape instanceof ImageShape) {
                // Images go after the leading run of images and before the first other shape, so
                // they draw beneath inks; e.g. with [image, image, ink, image] a new image lands
                // at index 2, while any other shape is appended.
                int index = 0;
                for (AbstractShape aShape : shapes) {
                    if (aShape instanceof ImageShape) {
                        index++;
                    } else {
                        break;
                    }
                }
                shapes.add(index, shape);
            } else if (shape instanceof PencilInk) {
                shapes.add(shape);
            } else {
                shapes.add(shape);
            }
        }
    }

    private void removeShapeInternal(AbstractShape shape) {
        synchronized (lock) {
            shapes.remove(shape);
        }
    }

    private void addShapeInternal(AbstractShape shape) {
        insertShape(shape);
    }

    /**
     * Color elements map to BlankBackground and image elements to ImageBackground; a missing
     * element, or any other kind, falls back to a default blank background.
     */
    private void loadBackground() {
        if (slideData.background != null) {
            BackgroundElement bgElem = slideData.background;
            if (bgElem instanceof ColorBackgroundElement) {
                this.background = new BlankBackground((ColorBackgroundElement) bgElem);
            } else if (bgElem instanceof ImageBackgroundElement) {
                this.background = new ImageBackground((ImageBackgroundElement) slideData.background);
            }
        }
        if (this.background == null) {
            this.background = new BlankBackground();
        }
    }

    public PageBackground getBackground() {
        return background;
    }

    public void addShape(AbstractShape shape) {
        addAndRecord(shape, true);
    }

    /**
     * needRecord is false when restoring released shapes, whose savables saveAndRelease leaves in
     * slideData.elements, so nothing is added twice to the record and the page is not marked
     * modified.
     */
    private void addAndRecord(AbstractShape shape, boolean needRecord) {
        insertShape(shape);
        if (needRecord) {
            synchronized (Slide.LOCK) {
                slideData.elements.add(shape.getSavable());
            }
            markModified();
        }
    }

    public void removeShape(AbstractShape shape) {
        // Takes lock and Slide.LOCK one after the other, not nested.
        removeShapeInternal(shape);
        synchronized (Slide.LOCK) {
            slideData.elements.remove(shape.getSavable());
        }
        markModified();
    }

    public void addShapes(ArrayList<AbstractShape> pShapeList) {
        for (AbstractShape shape : pShapeList) {
            if (shape != null) {
                addShape(shape);
            }
        }
        markModified();
    }

    public void removeShapes(ArrayList<AbstractShape> pShapeList) {
        for (AbstractShape shape : pShapeList) {
            if (shape != null) {
                removeShape(shape);
            }
        }
        markModified();
    }

    public void transformShapes(Matrix matrix) {
        // Acts on the live list only; a released page has an empty list.
        synchronized (lock) {
            for (AbstractShape shape : shapes) {
                shape.transform(matrix);
            }
        }
        markModified();
    }

    /**
     * Restores a released page first so the returned list is complete, then empties both lists
     * while holding lock and then Slide.LOCK. The closing saveAndRelease finds no shapes, so on a
     * non-current page it only releases an image background.
     */
    public ArrayList<AbstractShape> drainShapes() {
        ArrayList<AbstractShape> list;
        synchronized (lock) {
            if (!isCurrentPage()) {
                restoreShapes(false);
            }
            synchronized (Slide.LOCK) {
                list = new ArrayList<>(shapes);
                shapes.clear();
                slideData.elements.clear();
            }
        }
        markModified();
        saveAndRelease();
        return list;
    }

    @Override
    public Iterator<AbstractShape> iterator() {
        // The iterator walks the live list itself, not a copy, and no lock is taken.
        if (shapes != null) {
            return shapes.iterator();
        } else {
            return new ArrayList<AbstractShape>().iterator();
        }
    }

    public int getShapeCount() {
        return shapes == null ? 0 : shapes.size();
    }

    public Slide getSlideData() {
        return this.slideData;
    }

    /**
     * Example: from 1.0, scalePage(1.5) then scalePage(2) leaves the ratio at 3.0 and reports 1.5
     * and then 3.0 to the listener.
     */
    public void scalePage(float scale) {
        this.pageRatio *= scale;
        if (ratioListener != null)
            ratioListener.onPageRatioChanged(this.pageRatio);
    }

    public float getPageRatio() {
        return pageRatio;
    }

    @Override
    public boolean equals(Object pSlidePage) {
        // Pages are equal when their slide ids match, in line with hashCode; a page whose
        // slideData is null is never equal to another.
        if (pSlidePage instanceof SlidePage) {
            if ((slideData != null) && (((SlidePage) pSlidePage).slideData != null)) {
                return slideData.id.equals(((SlidePage) pSlidePage).slideData.id);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return slideData.id.hashCode();
    }

    public String getId() {
        return slideData.id;
    }

    public void setId(String mId) {
        this.slideData.id = mId;
    }

    //按形状边界缩放并平移后绘制到位图
    private Bitmap renderBitmap(ArrayList<AbstractShape> pShapes, int pScreenWidth, int pScreenHeight) {

        // Bounds always include the screen rectangle, so the image covers at least the full screen
        // and shrinks when shapes reach past it; e.g. on a 1920x1080 screen with an ink reaching
        // x=2400, a 320x180 thumbnail gets xScale 320/2400 ≈ 0.133 and yScale 180/1080 ≈ 0.167.
        Rect bounds = computeBounds(pShapes);

        float xScale = (float) pScreenWidth / bounds.width();
        float yScale = (float) pScreenHeight / bounds.height();

        Bitmap bitmap = Bitmap.createBitmap(pScreenWidth, pScreenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The background is drawn before the matrix is set, so it fills the bitmap unscaled; when
        // ensureBitmap returns true, the background is released again after drawing.
        boolean isBgReleased = false;
        if (background instanceof ImageBackground) {
            isBgReleased = ((ImageBackground) background).ensureBitmap();
            background.draw(canvas);
            if (isBgReleased) {
                ((ImageBackground) background).release();
            }
        } else {
            background.draw(canvas);
        }

        // Because bounds contain the screen's origin, left and top are at most 0, so the shift is
        // -left, moving content that lies left of or above the screen into view, and 0 otherwise;
        // e.g. left -200 gives dx 200.
        float dx;
        if (bounds.left < 0) {
            dx = 0 - bounds.left;
        } else {
            dx = bounds.left;
        }

        float dy;
        if (bounds.top < 0) {
            dy = 0 - bounds.top;
        } else {
            dy = bounds.top;
        }

        // Translation is applied before scaling, so the shifted bounds are then scaled to fill the
        // target size.
        Matrix m = new Matrix();
        m.postTranslate(dx, dy);
        m.postScale(xScale, yScale);

        canvas.setMatrix(m);
        synchronized (lock) {
            if (pShapes != null && !pShapes.isEmpty()) {
                for (AbstractShape shape : pShapes) {
                    boolean isReleased = false;
                    if (shape instanceof ImageShape) {
                        isReleased = ((ImageShape) shape).loadBitmapIfReleased();
                    }
                    // Selection is cleared for the draw so selection marks stay out of the image,
                    // then put back; an image bitmap loaded just for this draw is released again.
                    boolean selected = shape.isSelected();
                    shape.setSelected(false);
                    shape.drawShape(canvas);
                    shape.setSelected(selected);
                    if (isReleased) {
                        ((ImageShape) shape).releaseBitmap();
                    }
                }
            }
        }

        return bitmap;
    }

    public Bitmap createThumbnail() {
        // On the current page no restore happens and the closing saveAndRelease returns at once.
        if (!isCurrentPage()) {
            restoreShapes(false);
        }
        Bitmap bitmap = renderBitmap(shapes, 320, 180);
        saveAndRelease();
        return bitmap;
    }

    public Bitmap renderShapes(ArrayList<AbstractShape> pShapes) {
        return renderBitmap(pShapes, ScreenInfo.screenWidth, ScreenInfo.screenHeight);
    }

    private Rect computeBounds(ArrayList<AbstractShape> pShapes) {
        // Union on an empty Rect takes the first shape's bounds as they are; null shapes are
        // skipped before the screen rectangle is added.
        Rect bounds = new Rect();
        synchronized (lock) {
            if (pShapes != null && !pShapes.isEmpty()) {
                for (AbstractShape shape : pShapes) {
                    if (shape != null) {
                        bounds.union(shape.getBounds());
                    }
                }
            }
        }
        Rect screen = new Rect(0, 0, ScreenInfo.screenWidth, ScreenInfo.screenHeight);
        bounds.union(screen);
        return bounds;
    }

    /**
     * Any edit clears both saved flags, drops the page's cached thumbnail by id, and marks the
     * whole note modified and unsaved through NotePageManager's static fields.
     */
    public void markModified() {
        hdImageSaved = false;
        slideSaved = false;
        NotePageManager.removeThumbnail(slideData.id);
        NotePageManager.sIsNotSaved = true;
        NotePageManager.sIsModified = true;
    }

    public void setBackground(PageBackground pBackground) {
        // Stores the given instance itself, with no copy() call unlike the first constructor, and
        // puts its element into the record.
        this.background = pBackground;
        this.slideData.background = pBackground.getElement();
        markModified();
    }

    //非当前页：序列化笔迹、释放图片位图以节省内存
    public void saveAndRelease() {
        if (isCurrentPage) {
            return;
        }
        synchronized (lock) {
            // On a page already released the list is empty, so a repeated call keeps the earlier
            // serialized inks instead of overwriting them.
            if (shapes != null && !shapes.isEmpty()) {
                // Sized to all shapes as an upper bound because only pencil inks are serialized;
                // e.g. 3 inks and 2 images give 5 rows with serializedInkCount 3.
                serializedInks = new byte[shapes.size()][];
                serializedInkCount = 0;
                imageShapes.clear();
                for (AbstractShape shape : shapes) {
                    if (shape instanceof PencilInk) {
                        serializedInks[serializedInkCount] = ((PencilInk) shape).serializeToByteArray();
                        serializedInkCount++;
                    } else if (shape instanceof ImageShape) {
                        imageShapes.add((ImageShape) shape);
                        ((ImageShape) shape).releaseBitmap();
                    }
                }
                // Only pencil inks and images are kept for restoring; the live list is emptied
                // while slideData.elements keeps every element.
                shapes.clear();
            }
        }
        if (background instanceof ImageBackground) {
            ((ImageBackground) background).release();
        }
    }

    public void restoreShapes(boolean forceLoadImage) {
        synchronized (lock) {
            // A new list is made only when something was released, so calling this on a live page
            // leaves its shapes untouched.
            if ((serializedInks != null && serializedInkCount > 0) || !imageShapes.isEmpty()) {
                shapes = new ArrayList<>();
            }
            if (serializedInks != null && serializedInkCount > 0) {
                // Inks are rebuilt from their bytes without recording, and serializedInks is set
                // to null so a second restore does not add them again.
                for (int i = 0; i < serializedInkCount; i++) {
                    PencilInk shape = new PencilInk(serializedInks[i]);
                    addAndRecord(shape, false);
                    if (commandCallback != null) {
                        commandCallback.onShapeAdded(shape);
                    }
                }
                serializedInks = null;
            }

            // Images are added after the inks, but insertShape puts them ahead of them; with
            // forceLoadImage a bitmap already loaded for another shape of the same image is
            // shared, otherwise the shape restores its own, and each image is reported to the
            // listener with its bitmap id and bitmap.
            for (ImageShape shape : imageShapes) {
                boolean isReuse = false;
                if (forceLoadImage) {
                    isReuse = reuseBitmap(shape);
                }
                if (!isReuse) {
                    shape.restoreBitmap();
                }
                addAndRecord(shape, false);
                if (commandCallback != null) {
                    commandCallback.onThumbnailSaved(shape.getBitmapId(), shape.getBitmap());
                }
            }
            imageShapes.clear();
        }
        if (background instanceof ImageBackground) {
            ((ImageBackground) background).ensureBitmap();
        }
    }

    //复用本页已加载的、引用同一图片的位图
    private boolean reuseBitmap(ImageShape pShape) {
        boolean r = false;
        // Map keys are looked up as shape ids in this page's live list and values are compared
        // with bitmap ids; the first entry whose value equals this shape's bitmap id and whose
        // shape is present with a non-null bitmap supplies that bitmap and its GL texture id.
        // During restoreShapes only shapes restored earlier in the same pass are present.
        HashMap<String, String> refMap = NotePageManager.getBitmapReferenceMap();
        for (String bakId : refMap.keySet()) {
            String shapeId = pShape.getBitmapId();
            String bakShapeId = refMap.get(bakId);
            if (bakShapeId != null) {
                if (shapeId.equals(bakShapeId)) {
                    ImageShape i = findImageShape(bakId);
                    if (i != null) {
                        Bitmap b = i.getBitmap();
                        int texid = i.getGLTextureId();
                        if (b != null) {
                            pShape.setBitmap(b);
                            pShape.setGLTextureId(texid);
                            r = true;
                            break;
                        }
                    }
                }
            }
        }
        return r;
    }

    private ImageShape findImageShape(String pShapeId) {
        // Linear search of the live list by shape id, not bitmap id; returns null when no image
        // has that id.
        for (AbstractShape shape : shapes) {
            if (shape instanceof ImageShape) {
                ImageShape image = (ImageShape) shape;
                if (image.getId().equals(pShapeId)) {
                    return (ImageShape) shape;
                }
            }
        }
        return null;
    }

    public ArrayList<AbstractShape> copyShapes() {
        // Returns a new list holding the same shape objects, restoring a released page for the
        // copy and releasing it again afterwards.
        ArrayList<AbstractShape> copied = new ArrayList<>();
        if (!isCurrentPage()) {
            restoreShapes(false);
        }
        copied.addAll(shapes);
        saveAndRelease();
        return copied;
    }

    public void setHdImageSaved(boolean pHDImageSaved) {
        hdImageSaved = pHDImageSaved;
    }

    public boolean isHdImageSaved() {
        return hdImageSaved;
    }

    public void setSlideSaved(boolean pSlideSaved) {
        slideSaved = pSlideSaved;
    }

    public boolean isSlideSaved() {
        return slideSaved;
    }
}
