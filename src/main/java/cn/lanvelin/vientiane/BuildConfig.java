package cn.lanvelin.vientiane;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.lanvelin.vientiane";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.5.0";
  public static final boolean FEATURE_FLAG_ENABLED = true;
  public static final Integer FEATURE_LEVEL = 2;
}
