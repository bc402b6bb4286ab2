package com.renvivex.fridayreport;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.renvivex.fridayreport";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.1.2-SNAPSHOT.61d9667(13)";
  public static final String LIBRARY_PACKAGE_NAME = "com.renvivex.fridayreport";
  public static final boolean IS_DEBUG = false;
}
