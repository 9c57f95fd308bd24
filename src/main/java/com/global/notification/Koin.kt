/*
 * Registers the notification and push opt-in components in one Koin module, from which each
 * constructor's `get()` arguments are resolved by type when the component is first requested.
 * `single` entries are created once and shared by every consumer. `factory` entries build a new
 * instance on each request, so nothing is shared between callers.
 */
package com.global.notification

import com.appboy.Appboy
import com.global.guacamole.brand.Brand
import com.global.notification.push.ApiFactory
import com.global.notification.push.BrazeAccountManager
import com.global.notification.push.BrazeHtmlHandler
import com.global.notification.push.BrazeInAppMessageManagerListener
import com.global.notification.push.BrazeNotificationsMigrationManager
import com.global.notification.push.BrazeNotificationsProcessor
import com.global.notification.push.NotificationsAnalytics
import com.global.notification.push.NotificationsApiFactory
import com.global.notification.push.NotificationsFactory
import com.global.notification.push.optin.PushOptInBrandSelectorPresenter
import com.global.notification.push.optin.PushOptInMainPresenter
import com.global.notification.push.optin.PushOptinInteractor
import org.koin.dsl.module

val notificationsModule = module {

    // Bound to the `ApiFactory` type, so requests must ask for `ApiFactory` rather than the
    // concrete class.
    single<ApiFactory> {
        NotificationsApiFactory(get())
    }

    single {
        // The returned instance is cached, so later lookups reuse it.
        Appboy.getInstance(get())
    }

    single {
        BrazeNotificationsProcessor(get(), get(), get(), get())
    }

    single {
        BrazeNotificationsMigrationManager(get(), get(), get(), get(), get())
    }

    single {
        NotificationsFactory()
    }

    single {
        BrazeAccountManager(get(), get())
    }

    // A fresh interactor per injection, so callers never share its state.
    factory {
        PushOptinInteractor(get(), get(), get(), get(), get())
    }

    single<NotificationsAnalytics> {
        NotificationsAnalytics.Impl(get())
    }

    // The caller must supply a `Brand` through `parametersOf`, because the container cannot
    // resolve it.
    factory { (brand: Brand) ->
        PushOptInMainPresenter(get(), brand, get(), get(), get(), get())
    }

    factory {
        PushOptInBrandSelectorPresenter(get(), get(), get())
    }

    single {
        BrazeInAppMessageManagerListener(get())
    }

    factory {
        BrazeHtmlHandler(get(), get())
    }

}
