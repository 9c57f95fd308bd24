/*
 * Holds the theme name constants and the flag that Brand reads to enable LBC_NEWS.
 */
@file:JvmName("BrandKt")

package com.global.guacamole.brand

private const val HEART_THEME = "heart"
private const val CAPITAL_EXTRA_THEME = "capitalxtra"
private const val SMOOTH_THEME = "smooth"
private const val LBC_THEME = "lbc"

const val FEATURE_BRUSSELS_ENABLED = true
