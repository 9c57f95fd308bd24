/*
 * Gson target for the features block, with one field per feature and several hyphenated or
 * snake_case JSON keys renamed to Kotlin names.
 */
package com.global.guacamole.data.menu

import com.global.guacamole.data.bff.adverts.AdvertsDTO
import com.global.guacamole.data.bff.settings.AccountLinkingDTO
import com.global.guacamole.data.services.FeedbackDataDTO
import com.global.guacamole.data.services.SettingsDTO
import com.global.guacamole.data.signin.SignInDTO
import com.google.gson.annotations.SerializedName

/**
 * Only loadUrl and adverts are declared nullable, but Gson fills fields reflectively and does not
 * enforce Kotlin nullability, so absent keys can still leave null elsewhere.
 */
data class GlobalFeaturesDTO(
    @SerializedName("downloads")
    val myDownloads: MyDownloadsFeatureDTO,
    @SerializedName("signin")
    val signIn: SignInDTO,
    @SerializedName("load-url")
    val loadUrl: LoadUrlDTO?,
    @SerializedName("adverts")
    val adverts: AdvertsDTO?,
    val feedback: FeedbackDataDTO,
    val settings: SettingsDTO,
    val podcasts: BFFFeatureDTO,
    val playlists: BFFFeatureDTO,
    @SerializedName("account_linking")
    val accountLinking: AccountLinkingDTO,
)
