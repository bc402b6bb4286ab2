/*
 * Reports the application's internal files directory as an absolute path.
 */
package com.fenranor.maxme.model;

import java.io.File;

import org.webrtc.ContextUtils;

class MaxOsDir {
    /**
     * Returns null when getFilesDir returns no directory.
     */
    public static String getInternalFilesDir()
    {
        String fileStr = null;
        File file = ContextUtils.getApplicationContext().getFilesDir();
        if(file != null)
            fileStr = file.getAbsolutePath();
        return fileStr;
    }
}
