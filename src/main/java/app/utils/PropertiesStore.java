/*
 * Loads and saves a Properties file. resolve leaves an absolute path as given and places a
 * relative one under the app's files folder. Failures are logged and reported as null or false,
 * not thrown.
 */
package app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A properties file; a relative path lies in the app's files folder.
 */
public final class PropertiesStore {
    private PropertiesStore() {
    }

    /** The stored properties, or null when the file is missing or can't be read. */
    public static Properties load(Context context, String path) {
        File file = resolve(context, path);
        // A missing file, or a folder at the path, gives null without any attempt to read.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (Exception e) {
            Logger.logError(ErrorFormatter.format(e));
            return null;
        }
    }

    public static boolean save(Context context, String path, Properties properties) {
        File file = resolve(context, path);
        File parent = file.getParentFile();
        // Creates missing parent folders first; if that fails, the save stops with false before
        // the file is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
            return true;
        } catch (Exception e) {
            Logger.logError(ErrorFormatter.format(e));
            return false;
        }
    }

    private static File resolve(Context context, String path) {
        File file = new File(path);
        // For example "conf/app.properties" becomes that path under getFilesDir().
        return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
    }
}
