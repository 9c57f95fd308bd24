package com.sylerio.guacamole;

import com.global.guacamole.brand.Brand;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.thisisaim.smoothradio";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "smooth";
    public static final int VERSION_CODE = 1601932;
    public static final String VERSION_NAME = "49.3.0";
    // Fields from the variant
    public static final Brand DEFAULT_BRAND = Brand.SMOOTH;
    public static final int BRAND_ID = 8;
    public static final int URL_MAX_LENGTH = 1800;
}
