package com.evrebex.captain.fenranor;

/**
 * Build constants of the app (what the Android Gradle plugin would generate).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrebex.captain.fenranor";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6094;
  public static final String VERSION_NAME = "6.7.2.a38637cd6";
}
