/*
 * Compile-time constants for this library's release build: debug flag off, package name, build
 * type and version.
 */
package com.zj.zjsdk;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.zj.zjsdk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
}
