package com.netflix.NGP.Arcanium;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.netflix.NGP.Arcanium";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.55";
  public static final int VERSION_CODE = 77;
}
