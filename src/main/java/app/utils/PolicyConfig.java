/*
 * Keeps a single "policyid" value in a properties file named upconfig.cfg inside the app's files
 * directory, reading and writing it through PropertiesStore.
 */
package app.utils;

import android.content.Context;

import java.io.File;
import java.util.Properties;

public class PolicyConfig {
    private static String CONFIG_FILE_NAME="upconfig.cfg";

    public static void savePolicyId(Context context, String policyId)
    {
        String path = context.getFilesDir().getAbsolutePath() + "/" + CONFIG_FILE_NAME;
        saveProperty(context, path, "policyid", policyId);
    }

    public static String loadPolicyId(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + CONFIG_FILE_NAME;
        File file = new File(path);
        // A missing file or a failed load gives an empty string.
        if (!file.exists())
            return "";

        Properties property = PropertiesStore.load(context, path);
        if (property == null)
            return "";

        // A file that exists but lacks the key gives null here, not an empty string.
        return property.getProperty("policyid");
    }



    /**
     * Read-modify-write: other keys already in the file are kept and only the given key is
     * replaced. A null value leaves the file untouched.
     */
    private static  void saveProperty(Context context, String filepath, String key, String keyValue) {
        if (keyValue == null)
            return;

        Properties property = PropertiesStore.load(context,filepath);
        if (property == null)
            property = new Properties();

        property.put(key, keyValue);
        PropertiesStore.save(context, filepath, property);
    }
}
