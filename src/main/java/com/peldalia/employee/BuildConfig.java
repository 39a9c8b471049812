package com.peldalia.employee;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peldalia.employee";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.1.9";
  public static final String PHONE_TYPE = "1";
  public static final boolean IS_BETA = false;
  public static final boolean LOG_DEBUG = false;
}
