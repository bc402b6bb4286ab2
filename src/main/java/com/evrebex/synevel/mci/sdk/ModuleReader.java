/*
 * Public read-only facade over a ModuleCommon: every method delegates to the wrapped module,
 * exposing getters, resources and observation but no setters or adders. Both constructors are
 * package-private, so readers come only from this package, such as through
 * ModuleLoader.loadModule.
 */
package com.evrebex.synevel.mci.sdk;

/**
 * the api for read module data:
 * typed getters by key, resources by id, and observing value changes
 */
public final class ModuleReader extends NativeLibraryLoader {
    private ModuleCommon module;

    ModuleReader(ModuleCommon m) {
        this.module = m;
    }

    /**
     * The copy shares the same ModuleCommon, so both readers act on one native module handle.
     */
    ModuleReader(ModuleReader other) {
        this.module = other.module;
    }

    public boolean contains(String key) {
        return module.contains(key);
    }

    public boolean getBoolean(String name, boolean defaultVal) {
        return module.getBoolean(name, defaultVal);
    }

    public int getInteger(String name, int defaultVal) {
        return module.getInteger(name, defaultVal);
    }

    /**
     * defaultVal is an int here and is widened to long before it reaches ModuleCommon.getLong.
     */
    public long getLong(String name, int defaultVal) {
        return module.getLong(name, defaultVal);
    }

    public float getFloat(String name, float defaultVal) {
        return module.getFloat(name, defaultVal);
    }

    public double getDouble(String name, double defaultVal) {
        return module.getDouble(name, defaultVal);
    }

    public String getString(String key, String defaultVal) {
        return module.getString(key, defaultVal);
    }

    public String getResById(String id) {
        return module.getResById(id);
    }

    public void observe(String key, Callback callback) {
        module.observe(key, callback);
    }

    public void unObserve(String key) {
        module.unObserve(key);
    }
}
