package com.synevel.liblogreporter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.synevel.liblogreporter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "1.1.7";
  public static final String LIBRARY_PACKAGE_NAME = "com.synevel.liblogreporter";
  public static final boolean IS_DEBUG = false;
}
