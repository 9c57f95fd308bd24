package com.sylerio.guacamole.notification.deeplink

import android.os.Bundle
import com.global.guacamole.brand.Brand
import com.sylerio.guacamole.notification.NotificationActionData
import com.sylerio.guacamole.notification.NotificationLinkType
import io.reactivex.Single

/**
 * Implementations are stateful: validation stores the bundle values, and the create methods build
 * their result from those stored values, so validation must run first.
 */
interface INotificationDeepLinkModel {

    /**
     * Validate `extras` data to be able to create a [NotificationActionData] later on.
     * @param extras Intent bundle data.
     * @return true if data is valid.
     */
    fun validateAndStoreDeepLinkProperties(extras: Bundle): Boolean

    /**
     * Creates [NotificationActionData].
     * Will make a call to Localisation API to get brand data (external apps can provide
     * herald_id parameter to point to an specific brand).
     * @return Deep link notification action data obtained after calling localisation api.
     */
    fun createNotificationActionData(): Single<NotificationActionData>

    /**
     * Creates [NotificationActionData] for a given [brand]
     * @param brand Brand obtained after calling Localisation API or from app user launching this.
     * @return Deep link notification action data for the given brand.
     */
    fun createNotificationAction(brand: Brand): NotificationActionData

    /**
     * Returns [NotificationLinkType], or `NONE` if not valid.
     */
    fun getNotificationLinkType(): NotificationLinkType
}
