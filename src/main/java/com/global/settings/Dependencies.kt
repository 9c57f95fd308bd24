/*
 * Koin module for the settings feature. Analytics and the sleep notification builder are
 * singletons, so every screen and the audio service share one instance. Interactors and presenters
 * are factories, so each request builds a new one. The brand presenter takes its Brand as a
 * parameter supplied where it is resolved.
 */
package com.global.settings

import com.global.guacamole.brand.Brand
import com.global.settings.alexa.AlexaInteractor
import com.global.settings.brand.presenters.BrandSettingsPresenter
import com.global.settings.qrcode.NotificationQRInteractor
import com.global.settings.qrcode.NotificationQRPresenter
import com.global.settings.qrcode.QRBitmapFactory
import com.global.settings.sleep.SleepNotificationHelper
import com.global.settings.ui.SettingsPresenter
import com.global.userconsent.GetSourcePointParamsInteractor
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val settingsModule = module {
    single<SettingsAnalytics> { SettingsAnalytics.Impl(get()) }
    // One countdown for the whole app: the settings dialog starts it and the audio service acts on it.
    single<SleepNotificationBuilder> { SleepNotificationHelper(androidContext(), get(), get(), get()) }
    factory { AlexaInteractor(AlexaInteractor.AlexaAppUtil(), get(), get()) }
    factory { GetSourcePointParamsInteractor(get()) }

    factory {
        // The arguments are positional: the number and order of get() calls must match the
        // SettingsPresenter constructor, with the application context in the fourteenth place.
        SettingsPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), androidContext(), get())
    }
    // Brand is not in the graph; the caller passes it as a definition parameter when resolving
    // this presenter.
    factory { (brand: Brand) ->
        BrandSettingsPresenter(get(), brand, get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory { NotificationQRInteractor(QRBitmapFactory()) }
    factory { NotificationQRPresenter(get(), get()) }
}
