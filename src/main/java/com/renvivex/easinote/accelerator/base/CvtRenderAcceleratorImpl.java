/*
 * Drives a native render library through a lazily created singleton whose StateCode gates each
 * call. init stores or merges the config into a static shared AcceleratorConfig, picks the
 * screen-freeze setting and an engine name from CvtConfigManager, loads the accelerator_base
 * library, reads the display size and opens the native side; if the native open fails, it
 * schedules a retry on the main thread after 5000 ms. Callers then go setLayer,
 * setRenderable(true), and then prepareToRender, render and finishRender, and each call is refused
 * with a stored message when the state does not allow it. destroy closes the native side and
 * clears the shared config.
 */
package com.renvivex.easinote.accelerator.base;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

class CvtRenderAcceleratorImpl implements RenderAccelerator {

    private static RenderAccelerator sInstance;

    /**
     * Created on the first call and reused afterwards; its hashCode is what native init and
     * destroy receive.
     */
    public static RenderAccelerator getInstance() {
        if (sInstance == null) {
            sInstance = new CvtRenderAcceleratorImpl();
        }
        return sInstance;
    }

    /**
     * Static, so init, initNative, shouldFreeze and the retry runnable all share one config; it is
     * null until the first init and again after destroy.
     */
    private static AcceleratorConfig sConfig;
    /**
     * Bound to the main looper, so the retry and clean-all runnables run on the main thread.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    private CvtRenderAcceleratorImpl() {
    }

    /**
     * Framebuffer size in pixels, taken from the display metrics during init; -1 until then.
     */
    public int mFbWidth = -1;
    public int mFbHeight = -1;

    /**
     * Reused across calls by buildMessage and cleared with setLength(0) each time.
     */
    private StringBuilder mMessageBuilder;

    private StateCode mState = StateCode.DEFAULT;

    /**
     * True only after initNative has returned true; on an isMtk9950 device setRenderable also
     * toggles it.
     */
    private boolean mNativeReady = false;

    @Override
    public boolean init(AcceleratorConfig config) {
        // The first config passed in becomes the shared object; later calls copy only the four
        // copyFrom fields into it, so the shared object itself is not replaced.
        if (sConfig == null) {
            sConfig = config;
        } else {
            sConfig.copyFrom(config);
        }

        // The context is needed for display metrics and for stub installation, so a null context
        // ends init with INIT_FAIL.
        if (sConfig.getContext() == null) {
            setState(StateCode.INIT_FAIL, "Fail to init accelerator of values bellow : ",
                    "mMangerConfig.context = " + sConfig.getContext());
            return false;
        }

        // The shouldFreeze result is written back so that the engine name is chosen from it and
        // initNative passes it to the native side.
        boolean isNeedFreeze = shouldFreeze();
        sConfig.setScreenFreeze(isNeedFreeze);

        String engineName = CvtConfigManager.getInstance().getEngineName(isNeedFreeze);
        sConfig.setEngineName(engineName);
        Log.i("CvtRenderAccelerator", "try to load engineName = " + engineName);
        // The library loaded is accelerator_base whatever engineName is; a failed load ends with
        // INIT_FAIL.
        boolean isLoadLibraryValid = loadNativeLibrary("accelerator_base");
        if (!isLoadLibraryValid) {
            setState(StateCode.INIT_FAIL, "Fail to init accelerator of fail to loadLibrary which engineName = " + engineName);
            return false;
        }

        mFbWidth = getDisplayWidth();
        mFbHeight = getDisplayHeight();

        // initNative takes its context and eraser settings from the argument and all other values
        // from sConfig; on failure the state is left unchanged and false is returned.
        mNativeReady = initNative(config);
        if (!mNativeReady) {
            Log.i("CvtRenderAccelerator", "Fail to init and try to reinit");
            // Removing any pending retry before posting keeps at most one retry queued, five
            // seconds later.
            sMainHandler.removeCallbacks(mReinitRunnable);
            sMainHandler.postDelayed(mReinitRunnable, 5000);
            return false;
        }

        CvtRenderNativeInterface.setEnableTransparentMode(sConfig.isTransparentMode());
        setState(StateCode.INIT_SUCCESS);
        Log.i("CvtRenderAccelerator", "init success ");
        return true;
    }

    /**
     * On an isHisiV811 device this makes sure a stub is installed and passes its install path as
     * regTool; otherwise regTool stays null. Native init receives the engine name, freeze flag,
     * debug flag, framebuffer size, player count, regTool and the instance hashCode. In eraser
     * mode initEraserMode must also succeed, and it is skipped when native init failed because &&
     * short-circuits.
     */
    private boolean initNative(AcceleratorConfig config) {
        String regTool = null;
        if (CvtConfigManager.getInstance().isHisiV811()) {
            StubManager.getInstance().ensureInstalled(config.getContext());
            regTool = StubManager.getInstance().getInstallPath(config.getContext());
        }
        Log.i("CvtRenderAccelerator", " try to open : " +
                "mMangerConfig.isDebug()=" + sConfig.isDebug() +
                " mFbWidth=" + mFbWidth +
                " mFbHeight=" + mFbHeight +
                " mMangerConfig.getPlayers()=" + sConfig.getPlayers() +
                " mMangerConfig.isEnableDoubleBufferFlip()=" + sConfig.isDoubleBufferFlip() +
                " regTool=" + regTool +
                " mMangerConfig.isScreenFreeze()=" + sConfig.isScreenFreeze() +
                " instance.hashCode()=" + sInstance.hashCode());
        boolean isInit = CvtRenderNativeInterface.init(
                sConfig.getEngineName(),
                sConfig.isScreenFreeze(),
                sConfig.isDebug(),
                mFbWidth,
                mFbHeight,
                sConfig.getPlayers(),
                regTool,
                sInstance.hashCode());
        if(sConfig.isEraserMode()) {
            return isInit && getInstance().initEraserMode(sConfig.getForegroundLayerIndex(),sConfig.getEraserLayerIndex());
        }
        return isInit;
    }

    private void destroyNative() {
        CvtRenderNativeInterface.destroy(sInstance.hashCode());
    }

    /**
     * Sets the state first, so the messages are recorded on the new state.
     */
    private void setState(StateCode stateCode, String... msgs) {
        mState = stateCode;
        logError(msgs);
    }

    /**
     * The message is stored on the current state even when it is empty, which replaces any earlier
     * one; only a non-empty message is logged.
     */
    private void logError(String... msgs) {
        String msg = buildMessage(msgs);
        if (!TextUtils.isEmpty(msg)) {
            Log.e("CvtRenderAccelerator", msg);
        }
        mState.setMsg(msg);
    }

    /**
     * Each part is followed by a newline, so ("x", "y") gives "x\ny\n" and a single "" gives "\n".
     * A call with no arguments gives an empty string, so setState without messages logs nothing.
     */
    private String buildMessage(String... strs) {
        if (strs == null) {
            return "";
        }

        if (mMessageBuilder == null) {
            mMessageBuilder = new StringBuilder();
        } else {
            mMessageBuilder.setLength(0);
        }

        for (String str : strs) {
            mMessageBuilder.append(str);
            mMessageBuilder.append("\n");
        }

        // Returns a copy because the builder is reused by the next call.
        return new String(mMessageBuilder);
    }

    private int getDisplayWidth() {
        return sConfig.getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    private int getDisplayHeight() {
        return sConfig.getContext().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean destroy() {
        // Refused unless the state reports isInitSuccess; the refusal message is stored on the
        // current state.
        if (!mState.isInitSuccess()) {
            logError("fail to call destroy : try to call init first");
            return false;
        }
        destroyNative();

        if (sConfig != null) {
            sConfig.reset();
        }

        setState(StateCode.DEFAULT, "");
        setState(StateCode.DESTROYED);

        // With the shared config gone, the next init adopts its argument as the new shared config,
        // and a queued retry finds it null and does nothing.
        sConfig = null;

        Log.i("CvtRenderAccelerator", "has destroy");

        return true;
    }

    @Override
    public boolean setLayer(int index, int x, int y, Bitmap bitmap) {
        // A null bitmap is rejected. The state itself is not checked: the native layer is set in
        // any state, and the state changes to HAD_SET_LAYER only when hasSetLayer reports false.
        if (bitmap == null) {
            logError("fail to call setLayer : bitmap is null ");
            return false;
        }
        CvtRenderNativeInterface.setLayer(index, x, y, bitmap);
        if (!mState.hasSetLayer()) {
            setState(StateCode.HAD_SET_LAYER);
        }
        return true;
    }

    /**
     * An empty or null rect is rejected before renderability is checked. A pending clean-all is
     * cancelled so that it cannot wipe what is drawn next; isNeedLogTime is passed through to the
     * native draw.
     */
    public boolean renderInternal(Rect dirtyRect, boolean isNeedLogTime) {
        if (dirtyRect == null || dirtyRect.isEmpty()) {
            logError("fail to call render, dirtyRect is invalid");
            return false;
        }
        if (!mState.isRenderable()) {
            logError("fail to call render : try to call setRenderable first ");
            return false;
        }

        sMainHandler.removeCallbacks(mCleanAllRunnable);

        CvtRenderNativeInterface.renderDirtyRect(dirtyRect, isNeedLogTime);

        return true;
    }

    @Override
    public boolean render(Rect dirtyRect) {
        return renderInternal(dirtyRect, false);
    }

    @Override
    public StateCode getState() {
        return mState;
    }

    @Override
    public boolean setRenderable(boolean enable) {
        // Disabling cleans the whole surface with a null rect before the state drops to
        // HAD_SET_LAYER, because clean is refused once the state is no longer renderable.
        if (!mState.hasSetLayer()) {
            logError("fail to call setRenderable : try to call setLayer first ");
            return false;
        }

        if (enable) {
            setState(StateCode.RENDERABLE);
        } else {
            clean(null);
            setState(StateCode.HAD_SET_LAYER);
        }

        // On an isMtk9950 device, enabling reopens the native side when it is not ready. Disabling
        // only marks it not ready and does not call native destroy.
        if (CvtConfigManager.getInstance().isMtk9950()) {
            if (enable && !mNativeReady) {
                mNativeReady = initNative(sConfig);
            }
            if (!enable && mNativeReady) {
                mNativeReady = false;
            }
        }

        Log.i("CvtRenderAccelerator", "setRenderable enable=" + enable);
        return true;
    }

    /*
     * @brief Called before rendering
     * */
    @Override
    public boolean prepareToRender() {
        // Like render, this cancels any pending clean-all before handing over to the native side.
        if (!mState.isRenderable()) {
            logError("fail to call prepareToRender : try to call setRenderable first ");
            return false;
        }
        sMainHandler.removeCallbacks(mCleanAllRunnable);
        boolean enable = shouldFreeze();
        CvtRenderNativeInterface.prepareToRender();
        return true;
    }

    /*
     * @brief Called after rendering
     * */
    @Override
    public boolean finishRender() {
        if (!mState.isRenderable()) {
            logError("fail to call finishRender : try to call setRenderable first ");
            return false;
        }

        CvtRenderNativeInterface.finishRender();

        shouldFreeze();
        return true;
    }

    /*
     * @param foregroundLayerIndex  the index of foreground layer
     * @param eraserLayerIndex      the index of eraser layer
     * @brief Init eraser mode with the foreground layer and the eraser layer
     * */
    @Override
    public boolean initEraserMode(int foregroundLayerIndex, int eraserLayerIndex) {
        CvtRenderNativeInterface.initEraserMode(foregroundLayerIndex,eraserLayerIndex);
        return true;
    }

    /**
     * Checks run in order: a legacy board gives true, an enabled custom engine gives false, and an
     * isHisiV811 device with AFBC compression gives false; otherwise the config's value is used.
     * For example, an isHisiV811 device whose persist.sys.afbc_compress is "true" gets false even
     * when the config asks for freeze.
     */
    private boolean shouldFreeze() {
        if (CvtConfigManager.getInstance().isLegacyBoard()) {
            return true;
        } else if(CvtConfigManager.getInstance().isCustomEngineEnabled()) {
            return false;
        }

        if (CvtConfigManager.getInstance().isHisiV811()) {
            if (isAfbcCompressEnabled()) {
                Log.e("CvtRenderAccelerator", "AFBCCompress is enable, can not use ScreenFreeze");
                return false;
            }
        }
        return sConfig.isScreenFreeze();
    }

    @Override
    public boolean clean(final Rect rect) {
        // Unlike the other guards, a refusal here stores the message on the state without logging
        // it.
        if (!mState.isRenderable()) {
            mState.setMsg("fail to call clean : try to call setRenderable first ");
            return false;
        }
        // A null rect is passed straight through; setRenderable(false) and the clean-all runnable
        // both use null for the whole surface.
        CvtRenderNativeInterface.clean(rect);
        return true;
    }

    /**
     * An empty name is rejected. An UnsatisfiedLinkError is caught, logged and turned into false
     * instead of propagating out of init.
     */
    private boolean loadNativeLibrary(String libraryName) {
        if (TextUtils.isEmpty(libraryName)) {
            logError("Load library error: libraryName is empty");
            return false;
        }
        try {
            System.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError e) {
            logError("Load library error: libraryName=" + libraryName);
            Log.e("CvtRenderAccelerator", "UnsatisfiedLinkError->", e);
            return false;
        }
        return true;
    }

    /**
     * Only the exact string "true" counts; an unset property reads as "false".
     */
    private boolean isAfbcCompressEnabled() {
        String isEnable = (String) CvtConfigManager.getSystemProperty("persist.sys.afbc_compress", "false");
        return "true".equals(isEnable);
    }

    /**
     * Cleans the whole surface; prepareToRender and renderInternal remove it from the main handler
     * so that it does not run after drawing starts.
     */
    private Runnable mCleanAllRunnable = new Runnable() {
        @Override
        public void run() {
            clean(null);
            Log.i("CvtRenderAccelerator", "mCleanAllRunnable");
        }
    };

    // retries init with the current config after a failed native init
    private Runnable mReinitRunnable = new Runnable() {
        @Override
        public void run() {

            // Skipped once destroy has cleared the config. Passing sConfig makes copyFrom copy the
            // config onto itself, and a further native failure queues another retry in 5000 ms.
            if (sConfig != null && sConfig.getContext() != null) {
                Log.i("CvtRenderAccelerator", "do reinit");
                init(sConfig);
                return;
            }
        }
    };
}
