package com.jalnovo.cyderia;

/**
 * The build's constants for the whiteboard app (the build tool's generated class, written here).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final boolean COVER_RATIO_ENABLE = false;
}
