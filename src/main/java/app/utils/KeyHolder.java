package app.utils;

/**
 * Holds the analytics key that AnalyticsManager sets before each upload.
 */
public final class KeyHolder {
    private static volatile String key;

    private KeyHolder() {
    }

    public static void set(String value) {
        key = value;
    }
}
