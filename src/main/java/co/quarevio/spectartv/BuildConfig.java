package co.quarevio.spectartv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.morescreens.rts";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rts_planeta_prd";
  public static final int VERSION_CODE = 30101;
  public static final String VERSION_NAME = "3.1.1";
  public static final String API_ENDPOINT = "https://tvportal.example/";
  public static final String APP_INSTALLATION_ID = "prd_rts";
  public static final String APP_PUBLICATION_ID = "mobile_android_v3";
  public static final String CAST_APP_ID = "YOUR_CAST_APP_ID";
  public static final String DEFAULT_CATEGORY_ID = "2";
  public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
  public static final String SIDE_MENU_PARENT_ID = "56";
  public static final String STG_FLAVOR = "rts_planeta_stg";
}
