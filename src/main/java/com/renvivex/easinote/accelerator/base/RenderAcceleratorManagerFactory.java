/*
 * Hands out one of two lazily created, cached RenderAccelerator instances by type and records the
 * last one returned in currentManager. CVTRender gets the CvtRenderAcceleratorImpl singleton; any
 * other type, DEFAULT or null included, gets a shared NoOpRenderAccelerator.
 */
package com.renvivex.easinote.accelerator.base;

public class RenderAcceleratorManagerFactory {

    private static RenderAccelerator currentManager;

    private static RenderAccelerator cvtManager;

    private static RenderAccelerator defaultManager;

    public static RenderAccelerator getManager(AcceleratorType type) {
        RenderAccelerator writeAcceleratorManager;
        if (type == AcceleratorType.CVTRender) {
            writeAcceleratorManager = getCvtManager();
        } else {
            writeAcceleratorManager = getDefaultManager();
        }

        // Overwritten on every call, so it tracks only the most recent request.
        currentManager = writeAcceleratorManager;
        return writeAcceleratorManager;
    }

    private static RenderAccelerator getCvtManager() {
        if (cvtManager == null) {
            cvtManager = CvtRenderAcceleratorImpl.getInstance();
        }
        return cvtManager;
    }

    private static RenderAccelerator getDefaultManager() {
        if (defaultManager == null) {
            defaultManager = new NoOpRenderAccelerator();
        }
        return defaultManager;
    }

    public enum AcceleratorType {
        // 默认加速方式
        DEFAULT,
        // 转换层加速
        CVTRender
    }
}
