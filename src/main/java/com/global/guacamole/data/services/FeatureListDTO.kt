/*
 * Models the feature configuration that Gson reads from JSON, with one nested DTO for each
 * top-level key mapped through @SerializedName. Some properties are named differently from their
 * keys, such as "tools" to settings and "optin" to pushNotificationSettings, so search for a JSON
 * key by its annotation string.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeatureListDTO @JvmOverloads constructor(
    @SerializedName("my-radio") val myRadio: MyRadioFeatureDTO = MyRadioFeatureDTO(),
    @SerializedName("sharing") val sharing: SharingFeatureDTO = SharingFeatureDTO(),
    @SerializedName("feedback") val feedback: FeedbackDataDTO = FeedbackDataDTO(),
    @SerializedName("schedule") val schedule: ScheduleFeatureDTO = ScheduleFeatureDTO(),
    @SerializedName("legal") val legal: LegalLinksFeatureDTO = LegalLinksFeatureDTO(),
    @SerializedName("catchup") val catchup: CatchUpFeatureDTO = CatchUpFeatureDTO(),
    @SerializedName("radio") val radio: RadioFeatureDTO = RadioFeatureDTO(),
    @SerializedName("adverts") val adverts: AdvertConfigDTO = AdvertConfigDTO(),
    @SerializedName("news") val news: NewsFeatureDTO = NewsFeatureDTO(),
    @SerializedName("tools") val settings: SettingsFeatureDTO = SettingsFeatureDTO(),
    @SerializedName("change_location") val changeLocation: ChangeLocationFeatureDTO = ChangeLocationFeatureDTO(),
    @SerializedName("social") val social: SocialDTO = SocialDTO(),
    @SerializedName("make_some_noise") val makeSomeNoise: MakeSomeNoiseDTO = MakeSomeNoiseDTO(),
    @SerializedName("announce") val announcement: AnnouncementDTO = AnnouncementDTO(),
    @SerializedName("ip-check") val ipCheck: UrlDTO = UrlDTO(),
    @SerializedName("optin") val pushNotificationSettings: PushNotificationSettingsDTO = PushNotificationSettingsDTO(),
    @SerializedName("push_notification_optin_config") val pushNotificationOptinConfig: PushNotificationOptinConfigDTO = PushNotificationOptinConfigDTO(),
    @SerializedName("gigya") val gigya: GigyaFeatureDTO = GigyaFeatureDTO()
) : Serializable
