package com.evrebex.synevel.mci.sdk;

/**
 * the api for loading modules from the module database by name
 */
public final class ModuleLoader extends NativeLibraryLoader {
    private static final String TAG = "MCI";

    private MCICommon mci;

    /**
     * create an module loader, and load module database with default path
     */
    public ModuleLoader() {
        // Each loader opens its own MCICommon, whose native instance is released only on
        // finalization.
        mci = new MCICommon(MCIUtils.getModulePath());
    }

    /**
     * create an module loader, and load module database with the giving path
     * @param dbPath path of the module database
     */
    public ModuleLoader(String dbPath) {
        mci = new MCICommon(dbPath);
    }

    /**
     * load module by name
     * @param moduleName name of the module
     * @return reader for the module data
     */
    public ModuleReader loadModule(String moduleName) {
        // Every call wraps a new native module handle, so two readers for the same name do not
        // share one.
        ModuleCommon moduleCommon = mci.loadModule(moduleName);
        return new ModuleReader(moduleCommon);
    }

    /**
     * Checks by module name at the database level without loading the module.
     */
    public boolean contains(String moduleName) {
        return mci.contains(moduleName);
    }
}
