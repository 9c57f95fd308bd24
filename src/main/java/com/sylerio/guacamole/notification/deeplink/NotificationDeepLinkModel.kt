/*
 * Reads deep-link extras from a Bundle into mutable fields, then turns them into notification
 * action data. validateAndStoreDeepLinkProperties must run first: contentUrl and contentType are
 * lateinit, so calling the other methods earlier throws UninitializedPropertyAccessException.
 * createNotificationActionData looks up localization details for the stored id, retries through
 * the retry handler, and maps the first result to a Brand before building the action. Only the
 * "article" content type produces action data or a non-NONE link type.
 */
package com.sylerio.guacamole.notification.deeplink

import android.os.Bundle
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.sylerio.guacamole.notification.NotificationActionData
import com.sylerio.guacamole.notification.NotificationActionThrowable
import com.sylerio.guacamole.notification.NotificationLinkType
import io.reactivex.Single
import javax.inject.Inject

class NotificationDeepLinkModel @Inject constructor() : INotificationDeepLinkModel {

    @Inject internal lateinit var localizationModel: ILocalizationModel
    @Inject internal lateinit var retryHandler: IRetryHandler

    internal lateinit var contentUrl: String
    internal lateinit var contentType: String
    /**
     * -1 marks an absent or invalid id; validation accepts only values above zero.
     */
    internal var localizationId : Int = -1

    companion object {
        const val CONTENT_URL_KEY = "content_url"
        const val CONTENT_TYPE_KEY = "content_type"
        const val LOCALIZATION_ID_KEY = "herald_id"

        const val CONTENT_TYPE_ARTICLE = "article"
        const val CONTENT_TYPE_GALLERY = "gallery"
    }

    override fun validateAndStoreDeepLinkProperties(extras: Bundle): Boolean {
        // A missing key yields "" through the default, which fails the emptiness checks below.
        contentUrl = extras.getString(CONTENT_URL_KEY, "")
        contentType = extras.getString(CONTENT_TYPE_KEY, "")
        // A herald_id that is present but not a number becomes -1, as does a missing id, and
        // fails the positive check.
        localizationId = extras.getString(LOCALIZATION_ID_KEY, "-1").toIntOrNull() ?: -1
        // All three must hold; for example, herald_id "0" parses to 0 and returns false.
        return contentType.isNotEmpty() && contentUrl.isNotEmpty() && localizationId > 0
    }

    override fun createNotificationActionData(): Single<NotificationActionData> {
        when {
            // These checks throw synchronously from the call itself, not as an error emitted by
            // the returned Single.
            contentUrl.isEmpty() ->
                throw NotificationActionThrowable("Cannot create action.  Missing parameter '$CONTENT_URL_KEY'")
            contentType.isEmpty() ->
                throw NotificationActionThrowable("Cannot create action.  Missing parameter '$CONTENT_TYPE_KEY'")
            else -> {
                return localizationModel.getLocalizationDetails(localizationId)
                    .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                    .firstOrError()
                    .map {
                        val brand = Brand.getBrand(it)
                        createNotificationAction(brand)
                    }
            }
        }
    }

    override fun createNotificationAction(brand: Brand): NotificationActionData {
        when (contentType) {
            CONTENT_TYPE_ARTICLE -> {
                return NotificationActionData.ArticleItem(contentUrl, brand)
            }
            else -> {
                // "gallery" passes validation but still reaches this branch.
                throw NotificationActionThrowable("Cannot create action.  $contentType is an unknown content_type")
            }
        }
    }

    override fun getNotificationLinkType(): NotificationLinkType {
        return when {
            contentType == CONTENT_TYPE_ARTICLE -> NotificationLinkType.ARTICLE
            contentType == CONTENT_TYPE_GALLERY -> NotificationLinkType.NONE
            else -> {
                NotificationLinkType.NONE
            }
        }
    }
}
