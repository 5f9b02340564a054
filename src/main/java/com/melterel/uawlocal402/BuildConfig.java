package com.melterel.uawlocal402;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melterel.uawlocal402";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armv7";
  public static final int VERSION_CODE = 2041102;
  public static final String VERSION_NAME = "2.4.11+2cc52d";
}
