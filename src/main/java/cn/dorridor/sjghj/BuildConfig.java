package cn.dorridor.sjghj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.dorridor.sjghj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "3.4.40";
  public static final String APP_CHANNEL = "huawei";
}
