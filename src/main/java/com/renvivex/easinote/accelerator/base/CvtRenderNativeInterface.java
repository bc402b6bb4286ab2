package com.renvivex.easinote.accelerator.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

/**
 * Static JNI entry points into the native render layer. The native library must be loaded before
 * any call, or the call throws UnsatisfiedLinkError.
 */
public class CvtRenderNativeInterface {

    /**
     * Shortcut for rendering layer 0 with the given dirty rectangle.
     */
    public static void renderDirtyRect(Rect dirtyRect, boolean isNeedLogTime) {
        CvtRenderNativeInterface.render(0, dirtyRect, isNeedLogTime);
    }

    /**
     * 初始化底层引擎，进入转换层
     *
     * @param engineName         引擎名称
     * @param hasLayerExtendArrt 是否支持图层属性扩展
     * @param enableRuleRender   是否启用图层命令处理
     * @return 是否初始化成功
     */
    public static native boolean init(String engineName, boolean hasLayerExtendArrt, boolean enableRuleRender, int width, int height, int activeScreenCount, String cores, int currentBoard);

    /**
     * 初始化转换层擦除模式
     *
     * @param width  宽
     * @param height 高
     */
    public static native void initEraserMode(int width, int height);

    /**
     * 设置渲染范围
     *
     * @param bounds 渲染范围
     */
    public static native void setRenderBounds(Rect bounds);

    /**
     * 设置渲染范围
     *
     * @param bounds 对应id的渲染范围
     */
    public static native void setRenderAreaForPlayer(int id, Rect bounds);

    /**
     * 设置图层
     *
     * @param layerId 图层Id
     * @param width   宽
     * @param height  高
     * @param bitmap  图层内容
     * @return 是否设置图层成功
     */
    public static native boolean setLayer(int layerId, int width, int height, Bitmap bitmap);

    /**
     * 更新图层
     *
     * @param layerId   图层Id
     * @param dirtyRect 更新区域
     */
    public static native void render(int layerId, Rect dirtyRect, boolean isNeedLogTime);

    /**
     * 回收图层
     *
     * @param layerId 图层Id
     */
    public static native boolean recycleLayer(int layerId);

    /**
     * 销毁图层
     *
     * @param layerId 图层Id
     */
    public static native void destroy(int layerId);

    /**
     * 清屏
     *
     * @param dirtyRect 清屏区域
     */
    public static native void clean(Rect dirtyRect);

    /**
     * 设置透明模式
     *
     * @param enable 是否开启透明模式
     */
    public static native void setEnableTransparentMode(boolean enable);

    /**
     * 设置是否使用硬件光标写线程
     *
     * @param enable 是否使用硬件光标写线程
     */
    public static native void enableHwCursorMode(boolean enable);

    /**
     * 设置橡皮擦模式
     *
     * @param width  宽
     * @param height 高
     */
    public static native void setEraserMode(boolean isEraserLineEnd, int width, int height);

    /**
     * 橡皮擦渲染
     *
     * @param screenCaptureRect    截屏区域
     * @param screenApplyLayerRect 往屏幕应用渲染
     */
    public static native void renderEraser(Rect screenCaptureRect, Rect screenApplyLayerRect);

    /**
     * 设置禁屏区域
     *
     * @param forbidRenderLocation 禁屏区域集合
     */
    public static native void setForbidRenderLocation(List<Rect> forbidRenderLocation);

    /**
     * 接下来需要渲染图层
     */
    public static native void prepareToRender();

    /**
     * 完成图层渲染
     */
    public static native void finishRender();

    /**
     * 锁图层
     */
    public static native void lock();

    /**
     * 解锁图层
     */
    public static native void unlock();
}
