package com.ixsarex.daidaixiong;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixsarex.daidaixiong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 20320;
  public static final String VERSION_NAME = "2.3.2";
  public static final boolean LEO_DEBUG = true;
}
