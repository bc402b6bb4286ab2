/*
 * Installs an executable copied from the app's assets into its files directory and reports where
 * it lives. A holder-class singleton caches the path, which is built from the first Context passed
 * in. ensureInstalled copies the asset only when no file exists, opens its permissions, and
 * deletes a failed copy so a later call can retry.
 */
package com.renvivex.easinote.accelerator.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StubManager {


    /**
     * Set once by initInstallPath; later calls with another Context keep the first path.
     */
    private String installPath;

    private StubManager() {
    }

    public static StubManager getInstance() {
        return SingletonHolder.instance;
    }


    String getInstallPath(Context context) {
        initInstallPath(context);
        return installPath;
    }

    boolean ensureInstalled(Context context) {
        initInstallPath(context);
        File installFile = new File(installPath);
        // An existing file counts as installed without its content being checked.
        if (!installFile.exists()) {
            // copy from assets
            boolean ret = copyAssetToFile(context, "regtool", installPath);
            // The file is made executable and readable by everyone but writable only by the owner,
            // and these permissions are set before the copy result is checked.
            installFile.setExecutable(true, false);
            installFile.setReadable(true, false);
            installFile.setWritable(true, true);
            if (!ret) {
                installFile.delete();
            }
            return ret;
        }
        return true;
    }

    private void initInstallPath(Context context) {
        if (TextUtils.isEmpty(installPath)) {
            installPath = context.getFilesDir().getPath() + File.separator + "regtool";
        }
    }

    /**
     * Creates missing parent directories, then copies in 1 KB chunks. On success the streams are
     * closed explicitly, and closeQuietly in finally also covers the failure paths; closing an
     * already closed stream has no effect.
     */
    private boolean copyAssetToFile(Context context, String stub, String out) {
        File outFile = new File(out);
        if (!outFile.getParentFile().exists()) {
            if (!outFile.getParentFile().mkdirs()) {
                return false;
            }
        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open(stub);
            fileOutputStream = new FileOutputStream(outFile);
            int byteRead;
            byte[] buffer = new byte[1024];
            while (-1 != (byteRead = inputStream.read(buffer))) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            Log.e(StubManager.class.getSimpleName(), "copyAssetsFile", e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    //singleton

    private static final class SingletonHolder {
        /**
         * The JVM initialises this field the first time getInstance touches the holder class, so
         * the instance is created lazily and only once.
         */
        private static final StubManager instance = new StubManager();
    }
}
