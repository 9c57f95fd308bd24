/*
 * Reads this app's package info once at construction and exposes its version name and code
 * together as one display string.
 */
package com.global.core

import android.app.Activity
import android.content.Context
import android.os.Build

class VersionUtils(ctx: Context) {
  private val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 1)
  private val versionName: String? = packageInfo.versionName
  /**
   * From API 28 the long version code is read; older versions fall back to the int code.
   */
  private val versionCode: Number = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
    packageInfo.longVersionCode
  else
    packageInfo.versionCode

  val appVersion: String
    get() = "Android v$versionName [$versionCode]"

  companion object {
    fun createVersionInfo(activity: Activity): VersionInfo = VersionInfo(activity)
  }
}
