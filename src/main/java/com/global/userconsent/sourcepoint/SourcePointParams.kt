/*
 * Account, site and privacy-manager settings for the consent flow, Serializable so instances
 * travel whole.
 */
package com.global.userconsent.sourcepoint

import java.io.Serializable

data class SourcePointParams(
        val accountId: Int,
        val siteId: Int,
        val siteName: String,
        val privacyManagerId: String,
        val showPrivacyManager: Boolean
) : Serializable
