package zj.xuitls;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "org.xutils";
  public static final boolean DEBUG = true;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.9.0";
  public static final int VERSION_CODE = 20200616;
}
