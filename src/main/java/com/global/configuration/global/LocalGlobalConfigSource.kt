/*
 * Keeps the last known global feature set in a PersistentObject taken from Preferences and falls
 * back to a built-in default set whenever nothing is stored. The repository writes through
 * storeGlobalFeatures each time a remote feature set arrives, and readers get it through features.
 * Because of the fallback, features always yields a usable GlobalFeaturesDTO, even before the
 * first successful remote load.
 */
package com.global.configuration.global

import com.global.guacamole.data.bff.adverts.AdvertsDTO
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.settings.AccountLinkingDTO
import com.global.guacamole.data.bff.settings.AmazonDTO
import com.global.guacamole.data.menu.BFFFeatureDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.guacamole.data.menu.LoadUrlDTO
import com.global.guacamole.data.menu.MyDownloadsFeatureDTO
import com.global.guacamole.data.services.FeedbackDataDTO
import com.global.guacamole.data.services.SettingsDTO
import com.global.guacamole.data.signin.SignInDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.storage.PersistentObject
import com.global.guacamole.storage.Preferences

interface LocalGlobalConfigSource {
    val features: GlobalFeaturesDTO

    fun storeGlobalFeatures(features: GlobalFeaturesDTO)

    class Impl(preferences: Preferences) : LocalGlobalConfigSource {
        companion object {
            /**
             * Fallback returned by features whenever nothing has been stored yet; it fills every
             * section so callers never need to handle a missing feature set.
             */
            val DEFAULT_GLOBAL_FEATURES_DTO =
                GlobalFeaturesDTO(
                    myDownloads = MyDownloadsFeatureDTO(),
                    signIn = SignInDTO(
                        links = SignInLinksDTO(
                            privacyPolicyLink = "https://members.radio-app.example/privacy-policy/",
                            // No version is known until the remote config arrives.
                            privacyPolicyVersion = 0,
                            termsConditionsLink = "https://members.radio-app.example/terms-conditions/",
                            resetPasswordLink = "https://members.radio-app.example/members/forgot-password/",
                            registerLink = "https://members.radio-app.example/members/register/",
                            cookiePolicyLink = "https://members.radio-app.example/cookie-policy/",
                            whyToRegisterLink = Link(
                                "https://www.radio-app.example/why-register/",
                                LinkType.EXTERNAL
                            )
                        ),
                        screens = null,
                        reasons = null,
                        gigya = null
                    ),
                    loadUrl = LoadUrlDTO(),
                    adverts = AdvertsDTO(),
                    feedback = FeedbackDataDTO(),
                    settings = SettingsDTO(),
                    podcasts = BFFFeatureDTO("pages/podcasts", "podcasts", "/podcasts?query=", "Podcasts"),
                    playlists = BFFFeatureDTO("pages/playlists", "playlists", "/playlists?query=", "Playlists"),
                    accountLinking = AccountLinkingDTO(AmazonDTO("", ""))
                )
        }

        // Obtained once in the constructor, so all reads and writes of this instance go through
        // the same persistent object.
        private val globalFeaturesPersistentObject: PersistentObject<GlobalFeaturesDTO> = preferences.globalFeatures

        // Replaces the stored feature set as a whole; nothing is merged with what was stored
        // before.
        override fun storeGlobalFeatures(features: GlobalFeaturesDTO) {
            globalFeaturesPersistentObject.set(features)
        }

        // A getter, so each read checks storage again and picks up a set stored after this
        // instance was created.
        override val features: GlobalFeaturesDTO
            get() = globalFeaturesPersistentObject.getOrElseGet { DEFAULT_GLOBAL_FEATURES_DTO }
    }
}
