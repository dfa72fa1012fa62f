/*
 * Compile-time constants naming the library package and fixing its release build settings.
 */
package config2;

public final class LibraryConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.chad.library";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
