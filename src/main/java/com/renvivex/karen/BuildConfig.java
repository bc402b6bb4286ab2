package com.renvivex.karen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.renvivex.karen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.4.2.7798771(26)";
  public static final boolean IS_DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = APPLICATION_ID;
}
