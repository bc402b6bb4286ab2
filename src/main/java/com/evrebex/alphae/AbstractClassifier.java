/*
 * Base for the native classifiers. The constructor creates an alphae folder under the app's
 * external files directory and copies each named model from the APK assets into it, skipping files
 * that already exist, so a subclass can hand a file path to native code, as GraphClassifier does.
 * Copying is serialized across all instances by locking on the class. Any failure surfaces as a
 * RuntimeException thrown from the constructor.
 */
package com.evrebex.alphae;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AbstractClassifier {

    protected final Context context;
    protected final File modelDir;

    private final String[] models;
    private volatile boolean stopped;

    public AbstractClassifier(Context context, String... models) {
        Preconditions.checkNotNull(context, "context should not be null");

        this.context = context;
        this.models = models;
        modelDir = new File(context.getExternalFilesDir(null), "alphae");
        prepareModelDir();
    }

    private void prepareModelDir() {
        // The class lock stops two classifiers from creating the folder or writing the same .tmp
        // file at the same time.
        synchronized (AbstractClassifier.class) {
            if (!modelDir.exists()) {
                if (!modelDir.mkdirs())
                    throw new RuntimeException("Fail to create dir for classifier models");
            }
            copyModels();
        }
    }

    private void copyModels() {
        try {
            for (String model : models) {
                copyModel(model);
            }
        } catch (IOException e) {
            Log.e("AbstractClassifier", "copyModels: ", e);
            throw new RuntimeException("fail to copy models");
        }
    }

    private void copyModel(String filename) throws IOException {
        File targetFile = new File(modelDir, filename);
        // An existing target is taken as complete, because only a fully written temp file is
        // renamed to it, so each model is copied once.
        if (targetFile.exists()) return;

        OutputStream bos = null;
        InputStream bis = null;
        try {
            File tmpFile = new File(modelDir, filename + ".tmp");
            bos = new FileOutputStream(tmpFile);
            bis = context.getAssets().open(filename);
            byte[] buffer = new byte[4096];

            int len;
            while ((len = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            // Closed before the rename so every byte is written out. The finally block closes both
            // streams again on every path, including when reading or writing throws.
            bos.close();
            // The model only appears under its final name once it was copied whole.
            if (!tmpFile.renameTo(targetFile))
                throw new IOException("Fail to move model file " + filename);
        } finally {
            IoUtils.close(bis);
            IoUtils.close(bos);
        }
    }

    public boolean isStopped() {
        return stopped;
    }
}
