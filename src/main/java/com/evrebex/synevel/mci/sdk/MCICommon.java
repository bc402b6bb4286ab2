/*
 * Owns a native module-database handle: the constructor creates a native instance from a database
 * file path, by default MCIUtils.getModulePath, and keeps the returned pointer in instance.
 * loadModule and addModule ask native code for a module handle and wrap it in ModuleCommon, while
 * contains queries the database handle directly. finalize releases the native instance and zeroes
 * the field.
 */
package com.evrebex.synevel.mci.sdk;

class MCICommon extends NativeLibraryLoader {
    protected static final String TAG = "MCICommon";
    protected long instance;

    public MCICommon() {
        this(MCIUtils.getModulePath());
    }

    public MCICommon(String dbFileName) {
        // Extending NativeLibraryLoader loads the library before any of these native calls can
        // run.
        instance = createNativeInstance(dbFileName);
    }

    public ModuleCommon loadModule(String name) {
        long module = nativeLoadModule(instance, name);
        return new ModuleCommon(module);
    }

    public ModuleCommon addModule(String name, String domainName, String displayName) {
        long module = nativeAddModule(instance, name, domainName, displayName);
        return new ModuleCommon(module);
    }

    public boolean contains(String id) {
        return nativeContains(instance, id);
    }

    @Override
    protected void finalize() throws Throwable {
        releaseNativeInstance(instance);
        instance = 0;
        super.finalize();
    }

    protected static native long createNativeInstance(String moduleFileName);
    protected static native void releaseNativeInstance(long instance);
    protected static native long nativeLoadModule(long instance, String _moduleName);
    protected static native long nativeAddModule(long instance, String _moduleName, String _domainName, String displayName);
    protected static native boolean nativeContains(long instance, String key);
}
