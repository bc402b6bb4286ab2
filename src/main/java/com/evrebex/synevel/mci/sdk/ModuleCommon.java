/*
 * Wraps one native module handle and turns each call into a native call on that pointer. Getters
 * pass the caller's default to native code, and getString first checks contains so a missing key
 * returns the default without a native read. Every typed setter and adder converts its value to
 * text with String.valueOf and funnels into setString or addString, so native code only receives
 * strings; booleans become 1 or 0 first. observe and unObserve register and remove a Callback per
 * key.
 */
package com.evrebex.synevel.mci.sdk;

class ModuleCommon extends NativeLibraryLoader {
    /**
     * Native pointer supplied by MCICommon; this class never frees it.
     */
    protected long instance;

    public ModuleCommon(long inst) {
        instance = inst;
    }

    public boolean contains(String key) {
        return nativeContains(instance, key);
    }

    /**
     * Each typed getter returns whatever native code yields, with defaultVal passed along; unlike
     * getString, there is no contains check first.
     */
    public boolean getBoolean(String key, boolean defaultVal) {
        return nativeGetBoolean(instance, key, defaultVal);
    }

    public int getInteger(String key, int defaultVal) {
        return nativeGetInteger(instance, key, defaultVal);
    }

    public long getLong(String key, long defaultVal) {
        return nativeGetLong(instance, key, defaultVal);
    }

    public float getFloat(String key, float defaultVal) {
        return nativeGetFloat(instance, key, defaultVal);
    }

    public double getDouble(String key, double defaultVal) {
        return nativeGetDouble(instance, key, defaultVal);
    }

    public String getResById(String id) {
        return nativeGetResById(instance, id);
    }

    public boolean addRes(String id, String b64_of_file) {
        return nativeAddRes(instance, id, b64_of_file);
    }

    public String getString(String key, String defaultVal) {
        // key 不存在时直接返回默认值
        if (!contains(key)) {
            return defaultVal;
        }

        return nativeGetString(instance, key, defaultVal);
    }

    /**
     * Registration is per key; unObserve takes only the key, not the callback.
     */
    public void observe(String key, Callback callback) {
        nativeObserve(instance, key, callback);
    }

    public void unObserve(String key) {
        nativeUnObserve(instance, key);
    }

    public void setBoolean(String key, boolean value) {
        // Example: true becomes setInteger(key, 1), then setString(key, "1").
        setInteger(key, value?1:0);
    }

    public void setInteger(String key, int value) {
        setString(key, String.valueOf(value));
    }

    public void setLong(String key, long value) {
        setString(key, String.valueOf(value));
    }

    public void setFloat(String key, float value) {
        // Floats are written in Java's text form, for example 1.5f becomes "1.5" and 1e10f becomes
        // "1.0E10".
        setString(key, String.valueOf(value));
    }

    public void setDouble(String key, double value) {
        setString(key, String.valueOf(value));
    }

    public void setString(String key, String value) {
        nativeSetString(instance, key, value);
    }

    public void addBoolean(String key, boolean value) {
        // Same 1 or 0 encoding as setBoolean, routed through addString instead.
        addInteger(key, value?1:0);
    }

    public void addInteger(String key, int value) {
        addString(key, String.valueOf(value));
    }

    public void addLong(String key, long value) {
        addString(key, String.valueOf(value));
    }

    public void addFloat(String key, float value) {
        addString(key, String.valueOf(value));
    }

    public void addDouble(String key, double value) {
        addString(key, String.valueOf(value));
    }

    public void addString(String key, String value) {
        nativeAddString(instance, key, value);
    }

    /**
     * These static natives take the pointer explicitly, so each call acts on this object's
     * instance field.
     */
    private static native boolean nativeContains(long instance, String key);
    private static native boolean nativeGetBoolean(long instance, String key, boolean defaultVal);
    private static native int nativeGetInteger(long instance, String key, int defaultVal);
    private static native long nativeGetLong(long instance, String key, long defaultVal);
    private static native float nativeGetFloat(long instance, String key, float defaultVal);
    private static native double nativeGetDouble(long instance, String key, double defaultVal);
    private static native String nativeGetString(long instance, String key, String defaultVal);
    private static native String nativeGetResById(long instance, String id);
    private static native boolean nativeAddRes(long instance, String id, String b64_of_file);
    protected static native void nativeObserve(long instance, String key, Callback callback);
    protected static native void nativeUnObserve(long instance, String key);
    protected static native void nativeSetString(long instance, String key, String value);
    protected static native void nativeAddString(long instance, String key, String value);
}
