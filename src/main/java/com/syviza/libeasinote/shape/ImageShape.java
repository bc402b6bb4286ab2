/*
 * Represents a note image as a shape whose position, size and cropped region live in a Picture
 * element, and draws it either on a Canvas or as an OpenGL ES 1.x texture. Construction reads the
 * image's dimensions and picks a load size whose area is at most half the screen width times half
 * its height. A newly inserted file is first copied into the resources directory, then decoded
 * through ImageLoader. The decoded bitmap is cut to the picture's region, and each new bitmap gets
 * a fresh id that is recorded against the shape id in NotePageManager's shared bitmap map; GL
 * textures are recorded the same way in its texture map. Crop, undo and redo swap the current
 * region with mLastRegion and set mNeedRebindTexture, so the next GL pass uploads the bitmap
 * again.
 */
package com.syviza.libeasinote.shape;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import app.model.Savable;
import app.xml.RelationshipStore;

import com.syviza.easinoteio.element.Picture;
import com.syviza.easinoteio.element.RectangleRegion;
import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.application.ToggleSingleton;
import com.syviza.libeasinote.util.AppConstants;
import com.syviza.libeasinote.util.ScreenInfo;
import com.evrebex.dss.imageloader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.UUID;

import javax.microedition.khronos.opengles.GL10;

/**
 * 继承{@link AbstractShape}的图片对象
 */
public class ImageShape extends AbstractShape
{
    private      Picture           mPicture;                            //对应的Picture元素。
    private Bitmap mBitmap;                   //图片Bitmap
    private String mBitmapId;                 //图片Bitmap对应的ID
    private float  mLoadWidth;                //图片原始加载的宽度
    private float  mLoadHeight;               //图片原始加载的高度
    private float mScaleX = 1f;               //水平方向缩放比例
    private float mScaleY = 1f;               //垂直方向缩放比例
    /**
     * Holds the region from before the last crop, or the other side of an undo/redo swap;
     * generateDisplayRegionBitmap measures its cut offsets from this region's left and top.
     */
    private RectangleRegion mLastRegion = new RectangleRegion();
    private boolean mIsOpenGLEnabled = false;                                                //是否开启OpenGL渲染
    private int mImageTextureId = -1;         //图片纹理ID
    private boolean     mNeedRebindTexture = false;    //是否需要重新建立Texture
    private String      mPicId;                        //图片ID
    private String      mPicFilePath;                  //图片存储路径
    private Paint       mImagePaint;                   //用于绘制图片的Paint
    private Paint       mSelectedPaint;                //用于绘制图片边框的Paint
    private FloatBuffer mVerticesBuffer;               //图片纹理顶点缓存
    private FloatBuffer mSquareTextureCoordsBuffer;    //图片纹理坐标缓存
    private FloatBuffer mSelectRectVertexBuffer;       //图片边框矩形缓存
    /**
     * Each shape has its own lock for mBitmap, but VERTEX_LOCK below is static, so vertex and
     * texture work on one image shape waits for every other image shape.
     */
    private final Object BITMAP_LOCK = new Object();   //访问Bitmap的锁
    private final static Object VERTEX_LOCK = new Object();      //访问顶点缓存的锁
    private final static String TAG         = ImageShape.class.getSimpleName();

    private final static float COLOR_R = Color.red(Color.BLUE);     //红色分量
    private final static float COLOR_G = Color.green(Color.BLUE);   //绿色分量
    private final static float COLOR_B = Color.blue(Color.BLUE);    //蓝色分量

    /**
     * Only copy() calls this, and copy() fills in the remaining fields itself; initGL here still
     * allocates the GL buffers when OpenGL is on.
     */
    private ImageShape()
    {
        initPaint();           //初始化画笔
        initGL();              //初始化GL   
    }

    /**
     * 根据<code>pPicture</code>创建一个图片对象，相当于是重新加载图片对象
     * @param pPicture
     */
    public ImageShape(Picture pPicture)
    {
        // The saved Picture keeps its position, size and region; only the bitmap is rebuilt from
        // the file.
        mPicture = pPicture;
        _mId = pPicture.id;
        mPicId = pPicture.source.replace("id://", "");
        mPicFilePath = RelationshipStore.getInstance().resolveTarget(mPicId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the load
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        initPaint();
        initGL();
        // If no path resolves, nothing is loaded and mBitmap stays null, so Canvas drawing skips
        // this shape.
        if (!TextUtils.isEmpty(mPicFilePath))
        {
            BitmapFactory.decodeFile(mPicFilePath, options);      //解析图片尺寸信息
            initDisplayWidthHeight(options.outWidth, options.outHeight);     //计算图片加载的宽和高
            loadBitmap(mPicFilePath);                             //载入图片到内存
        }
    }

    /**
     * 根据<code>pFilePath</code>文件路径创建一个图片对象。
     * 
     * @param pFilePath 图片文件路径
     */
    public ImageShape(String pFilePath)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pFilePath, options);     //解析图片尺寸信息
        initDisplayWidthHeight(options.outWidth, options.outHeight);     
        // A new picture gets a random id, which serves both as its relationship id and as the
        // copied file's name.
        mPicId = UUID.randomUUID().toString();
        mPicture = new Picture(_mId);
        // The region starts as the whole loaded image and mLastRegion is set equal to it, so the
        // first cut in loadBitmap starts at offset 0,0.
        mPicture.region.setBounds(0, 0, mLoadWidth, mLoadHeight);
        mPicture.region.copyTo(mLastRegion);
        mPicture.x = AppConstants.quarterScreenWidth;     //设置默认的x值
        mPicture.y = AppConstants.quarterScreenHeight;    //设置默认的y值
        mPicture.width = mLoadWidth;
        mPicture.height = mLoadHeight;
        initPaint();
        initGL();
        // The source and bitmap are set only when the copy succeeds; if it fails, the shape keeps
        // its size but has no bitmap.
        if(copyFileToTempDir(pFilePath))
        {
            mPicture.setSource(mPicId, mPicFilePath);
            loadBitmap(mPicFilePath);
        }
    }

    /**
     * Removes this shape's entry from the shared bitmap reference map when the object is
     * collected.
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        NotePageManager.getBitmapReferenceMap().remove(_mId);
    }

    /**
     * Builds a duplicate that shares the same Bitmap object and bitmap id, registers that id under
     * the new shape id, and moves the copy 50 pixels right and 50 down. The transform also fills
     * the copy's vertex buffer, and texture id 0 makes the copy allocate its own texture on its
     * first GL draw.
     */
    public ImageShape copy()
    {
        ImageShape imageShape = new ImageShape();
        Picture pic = mPicture.copyWithId(imageShape._mId);
        imageShape.mPicture = pic;
        imageShape.mBitmap = mBitmap;       //同一个图片的Bitmap可以公用
        imageShape.mBitmapId = mBitmapId;
        imageShape.mLoadWidth = mLoadWidth;
        imageShape.mLoadHeight = mLoadHeight;
        imageShape.mScaleX = mScaleX;;
        imageShape.mScaleY = mScaleY;;
        imageShape.mPicFilePath = mPicFilePath;
        imageShape.mImageTextureId = 0;     //置为0，绘制时视其为无效TextureId并重新分配
        imageShape.mLastRegion = mLastRegion.copy();
        NotePageManager.getBitmapReferenceMap().put(imageShape._mId, mBitmapId);
        Matrix matrix = new Matrix();
        matrix.postTranslate(50, 50);
        imageShape.transform(matrix);
        return imageShape;
    }

    /**
     * 初始化OpenGL
     */
    private void initGL()
    {
        // The global toggle is read once per shape; when it is off, the buffers stay null and
        // drawGLShape, generateTextureIdIfNecessary and updateImageVertex do nothing.
        mIsOpenGLEnabled = ToggleSingleton.getInstance().isFlag();
        if(mIsOpenGLEnabled)     //初始化用于OpenGL渲染的各种缓存
        {
            // The buffer holds 4 vertices × 2 floats × 4 bytes = 32 bytes, allocated direct and in
            // native byte order so GL can read it.
            mSquareTextureCoordsBuffer = ByteBuffer
                    .allocateDirect(4 * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
            mSquareTextureCoordsBuffer.position(0);
            // Texture corners come in the same order that updateImageVertex writes screen corners:
            // top-left, bottom-left, bottom-right, top-right.
            mSquareTextureCoordsBuffer.put(new float[] { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, });
            mSquareTextureCoordsBuffer.position(0);

            mVerticesBuffer = ByteBuffer.allocateDirect(4 * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
            mVerticesBuffer.position(0);

            // Five points, with the fifth repeating the first, so a line strip closes the
            // selection frame.
            mSelectRectVertexBuffer = ByteBuffer.allocateDirect(5 * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
            mSelectRectVertexBuffer.position(0);
        }
    }

    /**
     * 设置显示宽度和高度
     * 
     * @param pWidth
     * @param pHeight
     */
    private void initDisplayWidthHeight(float pWidth, float pHeight)
    {
        // The scale is area-based and keeps the aspect ratio. For example, if half-width ×
        // half-height is 256000 and the image is 2000×1280 (2560000), then sqrt(0.1) ≈ 0.316 gives
        // a load size of about 632×405.
        float originScale = (float)Math.sqrt((AppConstants.halfScreenWidth * AppConstants.halfScreenHeight)
                / (pWidth * pHeight));  //计算图片加载到内存中的缩放比例
        if(originScale > 1f)
        {
            originScale = 1f;   //缩放比例不超过1，不放大图片
        }
        mLoadWidth = pWidth * originScale;
        mLoadHeight = pHeight * originScale;
        // The same ratio is recorded for both axes, since the image is never stretched at load
        // time.
        mScaleX = originScale;
        mScaleY = originScale;
    }

    /**
     * 根据加载宽度调整Bitmap的分辨率，刷新mBitmap
     * 
     * @param pWidth
     * @param pHeight
     */
    private void adjustBitmap(int pWidth, int pHeight)
    {

        // Rescales whatever width the loader returned to the load width, comparing an int with a
        // float; for example, 1264 decoded against 632 gives a factor of 0.5, and the height is
        // scaled by the same factor.
        if(pWidth != mLoadWidth)    //如果宽度与加载宽度不同，重新设置分辨率
        {
            //设置Bitmap分辨率
            Matrix matrix = new Matrix();
            float scale = (mLoadWidth / (float)pWidth) * 1.0f;
            matrix.postScale(scale, scale);
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, pWidth, pHeight, matrix, false);
        }
    }

    /**
     * 初始化绘制图片的画笔
     */
    private void initPaint()
    {
        mImagePaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        mSelectedPaint = new Paint();
        mSelectedPaint.setColor(Color.BLUE);    
        mSelectedPaint.setStrokeWidth(2.0f);
        mSelectedPaint.setPathEffect(AppConstants.dashEffect);
        mSelectedPaint.setStyle(Paint.Style.STROKE);        //空心
    }

    /**
     * 获取图片显示的矩形区域，选中时比{@link #getImageRectF()} 大10个像素
     * 
     * @return 显示区域矩形
     */
    @Override
    public Rect getBounds()
    {
        // When selected, the bounds grow 10 pixels on each side, enough to hold the frame drawn 5
        // pixels outside the image, so visibility tests include the frame.
        if(mIsSelected)
        {
            float tempX = mPicture.x;
            float tempY = mPicture.y;
            int tempLeft = (int)tempX - 10;
            int tempTop = (int)tempY - 10;
            int tempRight = (int)(tempX + mPicture.width + 10.0f);
            int tempBottom = (int)(tempY + mPicture.height + 10.0f);
            return new Rect(tempLeft,tempTop,tempRight,tempBottom);
        }
        else
        {
            return getImageRect();
        }
    }

    /**
     * 获取图片显示区域的矩形大小，整型
     * 
     * @return Rect 图片显示区域对象
     */
    public Rect getImageRect()
    {
        float tempX = mPicture.x;
        float tempY = mPicture.y;
        return new Rect((int)tempX, (int)tempY, (int)(tempX + mPicture.width), (int)(tempY + mPicture.height));
    }

    /**
     * 获取图片显示区域的矩形大小，浮点型
     * 
     * @return RectF 图片显示区域对象
     */
    public RectF getImageRectF()
    {
        float tempX = mPicture.x;
        float tempY = mPicture.y;
        // Values are truncated to whole pixels before the float rectangle is built, so the GL
        // vertices line up with getImageRect.
        return new RectF((int)tempX, (int)tempY, (int)(tempX + mPicture.width), (int)(tempY + mPicture.height));
    }

    /**
     * 获取边框大小，整型
     * 
     * @return 边框大小
     */
    public Rect getSelectRect()
    {
        float tempX = mPicture.x;
        float tempY = mPicture.y;
        // The frame sits 5 pixels outside the image rectangle on every side.
        int tempLeft = (int)tempX - 5;
        int tempTop = (int)tempY - 5;
        int tempRight = (int)(tempX + mPicture.width + 5.0f);
        int tempBottom = (int)(tempY + mPicture.height + 5.0f);
        return new Rect(tempLeft,tempTop,tempRight,tempBottom);
    }

    /**
     * 使用OpenGL渲染图片
     * @param pGL GL10对象
     */
    @Override
    public void drawGLShape(GL10 pGL)
    {
        Rect boundsRect = getBounds();
        // Skips drawing when the bounds neither lie inside nor overlap the screen rect; intersect
        // changes only the new Rect that getBounds returned.
        if (!ScreenInfo.getScreenRect().contains(boundsRect) && !boundsRect.intersect(ScreenInfo.getScreenRect()))
        {
            return;
        }
        synchronized (VERTEX_LOCK)
        {
            if (mVerticesBuffer != null)
            {
                // An id at or below zero that GL does not report as a texture gets a fresh
                // texture; copy() sets 0 for exactly this case.
                if (mImageTextureId <= 0 && !GLES20.glIsTexture(mImageTextureId))
                {
                    generateTextureId(pGL,false);  //生成GL纹理
                }
                else
                {
                    if (mNeedRebindTexture)    //重新载入GL纹理
                    {
                        HashMap<String, Integer> textures = NotePageManager.getTextureReferenceMap();
                        textures.remove(_mId);  //清除对应的<Shape.ID,Texture.ID>记录
                        // If another shape still maps to this texture id, a new texture is
                        // generated so that shape keeps its image; otherwise the new pixels are
                        // uploaded into the same id.
                        boolean bindOnly = !textures.containsValue(mImageTextureId); //纹理不再被其他图形引用时只重新绑定
                        generateTextureId(pGL,bindOnly);
                        mNeedRebindTexture = false;
                    }
                }
                if (mImageTextureId > 0)
                {
                    pGL.glEnable(GL10.GL_TEXTURE_2D);

                    pGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                    pGL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                    // Rewinds the vertex buffer so GL reads all four corners from the start.
                    mVerticesBuffer.position(0);
                    pGL.glVertexPointer(2, GL10.GL_FLOAT, 0, mVerticesBuffer);

                    pGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    pGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mSquareTextureCoordsBuffer);
                    pGL.glBindTexture(GL10.GL_TEXTURE_2D, mImageTextureId);

                    // A triangle fan over the four corners, in updateImageVertex order, fills the
                    // rectangle.
                    pGL.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
                    pGL.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                    pGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY); //禁用纹理坐标数组
                    pGL.glBindTexture(GL10.GL_TEXTURE_2D,0);
                    //如果被选中，绘制出外框
                    if(mIsSelected)
                    {
                        Rect selectRect = getSelectRect();
                        pGL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                        pGL.glLineWidth(2.0f);
                        pGL.glColor4f(COLOR_R,COLOR_G,COLOR_B,1.0f);

                        // clear resets position and limit, so the five frame points are written
                        // from the start of the buffer.
                        mSelectRectVertexBuffer.clear();
                        mSelectRectVertexBuffer.position(0);

                        mSelectRectVertexBuffer.put(selectRect.left);
                        mSelectRectVertexBuffer.put(selectRect.top);

                        mSelectRectVertexBuffer.put(selectRect.right);
                        mSelectRectVertexBuffer.put(selectRect.top);

                        mSelectRectVertexBuffer.put(selectRect.right);
                        mSelectRectVertexBuffer.put(selectRect.bottom);

                        mSelectRectVertexBuffer.put(selectRect.left);
                        mSelectRectVertexBuffer.put(selectRect.bottom);

                        mSelectRectVertexBuffer.put(selectRect.left);
                        mSelectRectVertexBuffer.put(selectRect.top);

                        mSelectRectVertexBuffer.position(0);

                        pGL.glVertexPointer(2, GL10.GL_FLOAT, 0, mSelectRectVertexBuffer);

                        // The strip runs through all five points, with the last one returning to
                        // the top-left to close the frame.
                        pGL.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);

                        pGL.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                    }
                }
            }
        }
    }

    /**
     * Runs the same texture setup as drawGLShape but without drawing, so the texture can be
     * prepared before a draw.
     */
    public void generateTextureIdIfNecessary(GL10 gl)
    {
        synchronized (VERTEX_LOCK)
        {
            if (mVerticesBuffer != null)
            {
                if (mImageTextureId <= 0 && !GLES20.glIsTexture(mImageTextureId))
                {
                    generateTextureId(gl, false);
                }
                else
                {
                    if (mNeedRebindTexture)
                    {
                        HashMap<String, Integer> textures = NotePageManager.getTextureReferenceMap();
                        textures.remove(_mId);
                        boolean bindOnly = !textures.containsValue(mImageTextureId);
                        generateTextureId(gl, bindOnly);
                        mNeedRebindTexture = false;
                    }
                }
            }
        }
    }

    /**
     * 为图片分配一个新的纹理ID，并明确内存块中纹理坐标点的个数
     * @param pGL GL10对象
     * @param pIsBindOnly   只建立与内存块的二维纹理映射关系
     */
    private void generateTextureId(GL10 pGL,boolean pIsBindOnly)
    {
        // With a null GL nothing happens and the texture id stays as it was.
        if (pGL != null)
        {
            if (!pIsBindOnly)   //需要分配一个新的纹理ID
            {
                int[] temp = new int[1];
                // Records the new texture under this shape id so drawGLShape can tell whether
                // other shapes still use it.
                pGL.glGenTextures(1, temp, 0);
                mImageTextureId = temp[0];
                HashMap<String, Integer> references = NotePageManager.getTextureReferenceMap();
                references.remove(_mId);
                references.put(_mId, mImageTextureId);
            }
            // The texture is bound before its filters are set and its pixels uploaded, because
            // both calls act on the bound texture.
            pGL.glBindTexture(GL10.GL_TEXTURE_2D, mImageTextureId);
            //缩小时使用线性插值过滤
            pGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            //放大时使用线性插值过滤
            pGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Both callers reach this point while holding VERTEX_LOCK; a missing or recycled
            // bitmap leaves the texture without pixel data.
            synchronized (BITMAP_LOCK)
            {
                if (mBitmap != null && !mBitmap.isRecycled())
                {
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0); //载入纹理
                }
            }
        }
    }

    /**
     * 在屏幕上绘制图片
     * @param pCanvas 画布
     */
    @Override
    public void drawShapeInScreen(Canvas pCanvas)
    {
        Rect boundsRect = getBounds();
        // Same visibility test as drawGLShape: the shape is drawn only if its bounds touch the
        // screen.
        if (!ScreenInfo.getScreenRect().contains(boundsRect) && !boundsRect.intersect(ScreenInfo.getScreenRect()))
        {
            return;
        }
        drawShape(pCanvas);
    }

    @Override
    public void drawShape(Canvas pCanvas)
    {
        synchronized (BITMAP_LOCK)
        {
            if (pCanvas != null && mBitmap != null && !mBitmap.isRecycled())
            {
                // A null source rect stretches the whole bitmap into the integer display rect, so
                // after a transform the on-screen size can differ from the bitmap size.
                pCanvas.drawBitmap(mBitmap, null, getImageRect(), mImagePaint);
                if(mIsSelected)
                {
                    pCanvas.drawRect(getSelectRect(), mSelectedPaint);
                }
            }
        }
    }

    /**
     * 加载图片到内存中
     * @param pFilePath 图片路径
     * @return true：加载成功；false：加载失败
     */
    private boolean loadBitmap(String pFilePath)
    {
        // Loads at the load size, rescales to the exact load width, cuts the result to the region
        // with a new bitmap id, then refreshes the GL vertices; a null result returns false and
        // leaves mBitmap null.
        synchronized (BITMAP_LOCK)
        {
            //采用ImageLoader按加载宽度和高度加载图片
            mBitmap = ImageLoader.getInstance().loadBitmapSized(Uri.fromFile(new File(pFilePath)).toString(),
                    (int)mLoadWidth, (int)mLoadHeight);
            if (mBitmap == null)
            {
                return false;
            }
            //按加载宽度缩放内存中的图片
            adjustBitmap(mBitmap.getWidth(), mBitmap.getHeight());
            generateDisplayRegionBitmap(true);
            updateImageVertex(getImageRectF());
            return true;
        }
    }

    /**
     * 如果资源被释放，重新加载到内存中来
     * 
     * @return <code>true</code> 已载入
     */
    public boolean loadBitmapIfReleased()
    {
        // restoreBitmap runs while this lock is held, and Java monitors are reentrant, so its own
        // block on the same lock does not wait. True means a reload was attempted, even if
        // restoreBitmap found no file to read.
        synchronized (BITMAP_LOCK)
        {
            if (mBitmap == null || mBitmap.isRecycled())
            {
                restoreBitmap();
                return true;
            }
        }
        return false;
    }

    /**
     * 对图片执行矩形变换
     * 
     * @param pMatrix 变换矩阵
     */
    @Override
    public void transform(Matrix pMatrix)
    {
        //计算图片矩形，并变换之。
        float[] srcPoint = new float[2];
        float[] dstPoint = new float[2];

        // Only the top-left and bottom-right corners are mapped, so the picture stays
        // axis-aligned; for example, scaling by 2 about the origin turns (10,20) 30×40 into
        // (20,40) 60×80.
        srcPoint[0] = dstPoint[0] = mPicture.x;
        srcPoint[1] = dstPoint[1] = mPicture.y;

        dstPoint[0] += mPicture.width;
        dstPoint[1] += mPicture.height;

        pMatrix.mapPoints(srcPoint);
        mPicture.x = srcPoint[0];
        mPicture.y = srcPoint[1];

        pMatrix.mapPoints(dstPoint);
        mPicture.width = dstPoint[0] - srcPoint[0];
        mPicture.height = dstPoint[1] - srcPoint[1];

        //更新纹理顶点
        updateImageVertex(getImageRectF());
    }

    /**
     * 更新纹理顶点
     * 
     * @param pDstRectF 显示区域
     */
    private void updateImageVertex(RectF pDstRectF)
    {
        synchronized (VERTEX_LOCK)
        {
            if(mVerticesBuffer != null)
            {
                // clear resets position and limit, so the eight floats overwrite the previous
                // corners.
                mVerticesBuffer.clear();
                //左上角
                mVerticesBuffer.put(pDstRectF.left);
                mVerticesBuffer.put(pDstRectF.top);

                //左下角;
                mVerticesBuffer.put(pDstRectF.left);
                mVerticesBuffer.put(pDstRectF.bottom);

                //右下角;
                mVerticesBuffer.put(pDstRectF.right);
                mVerticesBuffer.put(pDstRectF.bottom);

                //右上角
                mVerticesBuffer.put(pDstRectF.right);
                mVerticesBuffer.put(pDstRectF.top);
                mVerticesBuffer.position(0);
            }
        }
    }

    @Override
    public Savable getSavable()
    {
        // Returns the live Picture rather than a copy, so every position, size and region change
        // made here is what the caller gets.
        return mPicture;
    }

    /**
     * 获取Shape对应的ID
     * 
     * @return ID
     */
    @Override
    public String getId()
    {
        return _mId;
    }

    /**
     * 获取OpenGL纹理ID
     */
    public int getGLTextureId()
    {
        return mImageTextureId;
    }

    /**
     * 设置图片的Bitmap
     */
    public void setBitmap(Bitmap pBitmap)
    {
        // Replaces the bitmap without changing mBitmapId or the reference map.
        mBitmap = pBitmap;
    }

    public void setGLTextureId(int pTextureId)
    {
        mImageTextureId = pTextureId;
    }

    /**
     * 把图片复制到相关目录
     * @param pSrcFileName 源文件
     * @return true：复制成功；false：复制失败
     */
    private boolean copyFileToTempDir(String pSrcFileName)
    {
        // Keeps the extension, including the dot, for the copy's name. A path with no "." gets no
        // extension.
        int dotIndex = pSrcFileName.lastIndexOf(".");
        String fileType = dotIndex >= 0 ? pSrcFileName.substring(dotIndex) : "";
        // The destination name is the picture id plus the source extension, so /x/photo.jpg
        // becomes <resourcesDir>/<picId>.jpg; mPicFilePath points there even if the copy then
        // fails.
        mPicFilePath = AppConstants.resourcesDir + File.separator + mPicId + fileType;
        boolean success = true;
        if (pSrcFileName.contains(" "))     //包含空格，使用Java API复制文件
        {
            success = copyFile(pSrcFileName, mPicFilePath);
        }
        else                                //使用cp命令
        {
            try
            {
                String[] copyCMD = { "cp", pSrcFileName, mPicFilePath };
                // Runs cp with an argument array, so no shell parses the paths. True is returned
                // only when cp exits with status 0.
                success = Runtime.getRuntime().exec(copyCMD).waitFor() == 0;
                return success;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                success = false;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    /**
     * 复制文件
     * @param pSrcFileName 源文件路径
     * @param pDstFileName 目标文件路径
     * @return true：复制成功；false：复制失败
     */
    private boolean copyFile(String pSrcFileName, String pDstFileName)
    {
        boolean success = true;
        FileInputStream fin = null;
        FileOutputStream fout = null;
        FileChannel fCin = null;
        FileChannel fCout = null;

        try
        {
            fin = new FileInputStream(pSrcFileName);
            fCin = fin.getChannel();
            fout = new FileOutputStream(pDstFileName);
            fCout = fout.getChannel();
            // Copies in chunks of at most 262144 bytes; for example, a 600000-byte file goes as
            // 262144, 262144 and 75712.
            int size = 262144;
            long isize;
            while (true)
            {
                // The loop ends when the input position reaches the file size, after forcing the
                // file content to storage; an empty source exits at once and leaves an empty copy.
                if (fCin.position() == (isize = fCin.size()))
                {
                    fCout.force(false);
                    break;
                }
                else if (isize - fCin.position() < 262144L)
                {
                    size = (int)(isize - fCin.position());
                }
                fCin.transferTo(fCin.position(), size, fCout);
                // transferTo does not move the input channel's position, so it is advanced here by
                // the chunk size.
                fCin.position(fCin.position() + size);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            success = false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            success = false;
        }
        finally
        {
            // Close failures are only printed; the result reflects the copy alone.
            try
            {
                if (fin != null)
                {
                    fin.close();
                }
                if (fCin != null)
                {
                    fCin.close();
                }
                if (fout != null)
                {
                    fout.close();
                }
                if (fCout != null)
                {
                    fCout.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 裁剪当前图片，并把裁剪结果渲染到画布上
     * @param pCropBounds
     * @param pCanvas 画布对象
     */
    public void crop(RectF pCropBounds, Canvas pCanvas)
    {
        //保存原始图片的区域
        mPicture.region.copyTo(mLastRegion);

        //取得原始图片的绘制矩形
        Picture pic = mPicture;
        // The current on-screen rectangle; the crop keeps the part of it that lies inside
        // pCropBounds.
        float leftSrc = pic.x, topSrc = pic.y, rightSrc = pic.x + pic.width, bottomSrc = pic.y + pic.height;

        float leftDst = Math.max(pCropBounds.left, leftSrc);
        float rightDst = Math.min(pCropBounds.right, rightSrc);
        float topDst = Math.max(pCropBounds.top, topSrc);
        float bottomDst = Math.min(pCropBounds.bottom, bottomSrc);

        // The ratio between region units and screen pixels maps on-screen trimming into the
        // region. For example, getRight() 400 over a width of 200 gives 2, so cropping 50 pixels
        // off the left moves region.left by 100.
        float origionScaleX = mPicture.region.getRight() / pic.width;
        float origionScaleY = mPicture.region.getBottom() / pic.height;
        RectangleRegion region = pic.region;
        region.left = region.left + (leftDst - leftSrc) * origionScaleX;
        region.top = region.top + (topDst - topSrc) * origionScaleY;
        region.right = region.right - (rightSrc - rightDst) * origionScaleX;
        region.bottom = region.bottom - (bottomSrc - bottomDst) * origionScaleY;
        
        //不得超过原图的位置
        region.left = Math.max(region.left, mLastRegion.left);
        region.right = Math.min(region.right, mLastRegion.right);
        region.top = Math.max(region.top, mLastRegion.top);
        region.bottom = Math.min(region.bottom, mLastRegion.bottom);
        
        // The picture now covers just the intersection on screen.
        pic.x = leftDst;
        pic.y = topDst;
        pic.width = rightDst - leftDst;
        pic.height = bottomDst - topDst;

        //根据位置信息的宽度和高度截取显示的内存块
        generateDisplayRegionBitmap(true);

        //渲染到画布上
        drawShapeInScreen(pCanvas);
        updateImageVertex(getImageRectF());
        // Makes the next GL pass upload the cut bitmap.
        mNeedRebindTexture = true;
    }

    /**
     * 生成用于显示的<code>Bitmap</code>，
     * 当显示的<code>Bitmap</code>产生时，其对应的ID通过<code>true</code>标记。
     * @param pFlag 标记变量
     */
    private void generateDisplayRegionBitmap(boolean pFlag)
    {
        synchronized (BITMAP_LOCK)
        {
            //根据位置信息的宽度和高度截取显示的内存块
            RectangleRegion region = mPicture.region;
            // Offsets of the new region inside mLastRegion, where the current bitmap starts; xEnd
            // and yEnd are passed to createBitmap as width and height, not as end coordinates.
            int xStart = (int)(region.left - mLastRegion.left);
            int xEnd = (int)region.getRight();
            //保证不超过Bitmap的宽度
            xEnd = (xStart + xEnd) > mBitmap.getWidth() ? (mBitmap.getWidth() - xStart)  : xEnd;
            // The width is rounded down to an even number, so 633 becomes 632.
            int tmep = xEnd % 2;
            xEnd = (tmep == 0) ? xEnd : (xEnd - 1);
            int yStart = (int)(region.top - mLastRegion.top);
            int yEnd = (int)region.getBottom();
            //保证不超过Bitmap的高度
            yEnd = (yStart + yEnd) > mBitmap.getHeight() ? (mBitmap.getHeight() - yStart) : yEnd;
            //只有位置信息与初始位置信息不同时才调用createBitmap方法。
            if (xStart != 0 || yStart != 0 ||
                    xEnd != mBitmap.getWidth() || yEnd != mBitmap.getHeight())
            {
                mBitmap = Bitmap.createBitmap(mBitmap, xStart, yStart, xEnd, yEnd);
            }
            if(pFlag)   //标识Bitmap已更新,通过Shape的ID进行标识和关联
            {
                // restoreBitmap passes false and keeps the id it already had.
                mBitmapId = UUID.randomUUID().toString();
                NotePageManager.getBitmapReferenceMap().remove(_mId);
                NotePageManager.getBitmapReferenceMap().put(_mId, mBitmapId);
            }
        }
    }

    /**
     * 恢复裁剪图片
     * 
     * @param pOriginalBitmap 原始图片
     * @param pOriginalBitmapId
     * @param pOriginalRect 原始图片在画布上的区域
     */
    public void undoCrop(Bitmap pOriginalBitmap, String pOriginalBitmapId, RectF pOriginalRect)
    {
        // The caller supplies the bitmap, id and rectangle from before the crop; the map entry is
        // replaced so it points to the restored id.
        NotePageManager.getBitmapReferenceMap().remove(_mId);
        mBitmap = pOriginalBitmap;
        mBitmapId = pOriginalBitmapId;
        NotePageManager.getBitmapReferenceMap().put(_mId, mBitmapId);
        mPicture.x = pOriginalRect.left;
        mPicture.y = pOriginalRect.top;
        mPicture.width = pOriginalRect.width();
        mPicture.height = pOriginalRect.height();
        // The region from before the crop comes back; the cropped one is kept for redoCrop.
        RectangleRegion cropRegion = mPicture.region;
        mPicture.region = mLastRegion;
        mLastRegion = cropRegion;
        updateImageVertex(getImageRectF());
        // Makes the next GL pass upload the restored bitmap.
        mNeedRebindTexture = true;
    }

    /**
     * 重做裁剪操作
     * 
     * @param pCropBitmap 裁剪产生的图片
     * @param pCropBitmapId
     * @param pCropRect 裁剪图片对应的位置
     */
    public void redoCrop(Bitmap pCropBitmap, String pCropBitmapId, RectF pCropRect)
    {
        NotePageManager.getBitmapReferenceMap().remove(_mId);
        // Same steps as undoCrop, using the cropped bitmap, its id and its region instead.
        mBitmap = pCropBitmap;
        mBitmapId = pCropBitmapId;
        // Points the shape's map entry at the cropped bitmap's id again.
        NotePageManager.getBitmapReferenceMap().put(_mId, mBitmapId);
        mPicture.x = pCropRect.left;
        mPicture.y = pCropRect.top;
        mPicture.width = pCropRect.width();
        mPicture.height = pCropRect.height();
        // The cropped region undoCrop kept comes back; the one from before the crop is kept again.
        RectangleRegion originalRegion = mPicture.region;
        mPicture.region = mLastRegion;
        mLastRegion = originalRegion;
        updateImageVertex(getImageRectF());
        // Makes the next GL pass upload the cropped bitmap.
        mNeedRebindTexture = true;
    }

    /**
     * 获取当前图片的Bitmap
     * 
     * @return 当前图片的Bitmap
     */
    public Bitmap getBitmap()
    {
        return mBitmap;
    }

    /**
     * 获取Bitmap对应的唯一ID
     * 
     * @return Bitmap ID
     */
    public String getBitmapId()
    {
        return mBitmapId;
    }

    /**
     * 释放Bitmap资源
     */
    public void releaseBitmap()
    {
        // Recycling under the lock keeps a Canvas draw or texture upload from using the bitmap
        // while it is being recycled; afterwards both find null and skip the pixels until a
        // reload.
        synchronized (BITMAP_LOCK)
        {
            if (mBitmap != null && !mBitmap.isRecycled())
            {
                mBitmap.recycle();
            }
            mBitmap = null;
        }
    }

    /**
     * 恢复Bitmap资源
     */
    public void restoreBitmap()
    {
        // With no stored path there is nothing to reload.
        if (mPicFilePath == null || mPicFilePath.isEmpty())
        {
            return;
        }
        File file = new File(mPicFilePath);
        if (file.exists() && !file.isDirectory())
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPicFilePath, options);
            // Resetting mLastRegion to the full load size makes the cut below take the current
            // region's offsets from the freshly loaded whole image, which applies any crop again.
            mLastRegion.setBounds(0, 0, mLoadWidth, mLoadHeight);
            // Set before the reload so the next GL pass uploads the new pixels.
            mNeedRebindTexture = true;
            synchronized (BITMAP_LOCK)
            {
                mBitmap = ImageLoader.getInstance().loadBitmapSized(
                        Uri.fromFile(new File(mPicFilePath)).toString(), (int)mLoadWidth,
                        (int)mLoadHeight);
                if (mBitmap == null)
                {
                    // If the loader fails, mBitmap stays null and no cut is made.
                    return;
                }
                adjustBitmap(mBitmap.getWidth(), mBitmap.getHeight());
                // Cuts to the current region but keeps the existing bitmap id, so reference-map
                // entries stay valid.
                generateDisplayRegionBitmap(false);
            }
        }
    }
}
