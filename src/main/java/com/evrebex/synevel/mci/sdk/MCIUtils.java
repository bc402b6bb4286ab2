/*
 * Builds the default database path: a dot-named .mci.db file at the root of external storage.
 */
package com.evrebex.synevel.mci.sdk;

import android.os.Environment;

import java.io.File;

/*
 * utils for mci
 */
class MCIUtils {

    static String getModulePath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + ".mci.db";
    }
}
