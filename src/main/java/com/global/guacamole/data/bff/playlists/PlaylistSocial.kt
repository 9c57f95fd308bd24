/*
 * Carries an optional title and one nullable social feature entry per network; each field defaults
 * to null.
 */
package com.global.guacamole.data.bff.playlists

import com.global.guacamole.data.services.SocialFeatureDTO

import java.io.Serializable

data class PlaylistSocial(
    val title: String? = null,
    val instagram: SocialFeatureDTO? = null,
    val twitter: SocialFeatureDTO? = null,
    val snapchat: SocialFeatureDTO? = null,
    val facebook: SocialFeatureDTO? = null
) : Serializable
