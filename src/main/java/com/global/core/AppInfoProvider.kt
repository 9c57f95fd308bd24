/*
 * Reads the package name once and the version name on first use, both lazily from the given
 * Context, and exposes the application id, the major version and the app's display label.
 */
package com.global.core

import android.content.Context

class AppInfoProvider(private val context: Context) {
    private val packageName: String by lazy {
        context.packageName
    }

    private val versionNumber: String by lazy {
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName!!
    }

    val applicationId: String
        get() = packageName

    /**
     * Takes the part before the first dot, so a version name of 3.12.1 gives 3; a non-numeric
     * first part throws.
     */
    val applicationMajorVersion: Int
        get() = (versionNumber.split(".").toTypedArray())[0].toInt()

    val applicationName: String
        get() {
            val appInfo = context.applicationInfo
            val labelRes = appInfo.labelRes
            return if (labelRes == 0) {
                appInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(labelRes)
            }
        }
}
