package com.renrovo.divamobilelib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final boolean LOG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.renrovo.divamobilelib";
  public static final String BUILD_TYPE = "release";
  public static final String DIVA_MAJOR_VERSION = "5";
  public static final String DIVA_MINOR_VERSION = "5";
  public static final String DIVA_PATCH_VERSION = "2";
  public static final String VERSION_NAME = "5.5.2";
  public static final String GIT_LAST_COMMIT_CODE = "698dd1e24";
  public static final String GIT_LAST_COMMIT_MESSAGE = "feat: update package versions to 5.5.2";
  public static final String GIT_LAST_COMMIT_BRANCH = "release/5.5.2";
  public static final String[] DEPENDENCIES = {
    "Multidex: 2.0.1",
    "Support-v4: 1.0.0",
    "Support-v13: 1.0.0",
    "Appcompat: 1.5.1",
    "Cardview: 1.0.0",
    "Recyclerview: 1.3.1",
    "Constraint-layout: 2.1.4",
    "DivaExoplayer: 2.18.2.3",
    "Okhttp: 4.9.1",
    "MD360: 2.4.1.1",
    "ExoPlayerImaExtension: 2.18.2.3",
    "Kotlin: 1.7.10",
    "PlayServicesCastFramework: 21.3.0"
  };
}
