package com.global.configuration;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.global.configuration";
  public static final String BUILD_TYPE = "release";
  public static final boolean DISPLAY_ANALYTICS_TOGGLE = false;
  public static final int DEFAULT_GIGYA_SESSION_EXPIRATION = -100;
  public static final boolean HOME_ENABLED_TOGGLE = false;
  public static final boolean ALEXA_ENABLED_TOGGLE = true;
  public static final String STAGING_URL = "http://api-staging.station.example/";
  public static final boolean MOCK_AD_TOGGLE = false;
  public static final String DEV_URL = "http://api-dev.station.example/";
  public static final String NIELSEN_API = "http://loadr.exelator.com/";
  public static final String LIVE_URL = "https://api.station.example/";
  public static final boolean SHARE_ENABLED_TOGGLE = false;
}
