/*
 * Settings row view that displays the app version text it is given.
 */
package com.global.settings.ui.adapter

interface IVersionInfoView {
    fun setVersionInfo(versionInfo: String)
}
