/*
 * Contract for showing general settings state, implemented by the adapter, which stores it, and
 * the view holder, which renders it.
 */
package com.global.settings.ui.adapter

import com.global.guacamole.data.signin.SignInLinksDTO

interface IGeneralSettingsView {

    fun setDownloadOverMeteredNetwork(checked: Boolean)
    fun setLegalLinks(links: SignInLinksDTO)
    fun enableUserConsent(enabled: Boolean)

}
