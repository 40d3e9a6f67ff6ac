package com.talnobex.evcharge;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talnobex.evcharge";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "talnobex";
  public static final int VERSION_CODE = 2022042801;
  public static final String VERSION_NAME = "4.0.1";
}
