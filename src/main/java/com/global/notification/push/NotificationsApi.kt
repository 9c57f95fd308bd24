/*
 * A Retrofit service for the endpoint that lists push notification topics, returned as an RxJava 2
 * Observable.
 */
package com.global.notification.push

import com.global.guacamole.data.bff.notifications.NotificationTopics
import io.reactivex.Observable
import retrofit2.http.GET

interface NotificationsApi {

    @GET("notifications/topics")
    fun notificationTopics(): Observable<NotificationTopics>
}
