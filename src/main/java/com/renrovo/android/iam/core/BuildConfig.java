package com.renrovo.android.iam.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renrovo.android.iam.core";
  public static final String BUILD_TYPE = "release";
  public static final String CUSTOM_VERSION_NAME = "1.0";
}
