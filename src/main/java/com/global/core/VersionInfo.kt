/*
 * Reads this app's package info once, at construction. name may be null, and code is read through
 * PackageInfoCompat on any API level.
 */
package com.global.core

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version name and code.
 */
class VersionInfo(context: Context) {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val name: String? = packageInfo.versionName
    val code: Long = PackageInfoCompat.getLongVersionCode(packageInfo)
}
