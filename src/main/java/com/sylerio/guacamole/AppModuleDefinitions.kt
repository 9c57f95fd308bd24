/*
 * Koin runs a lambda each time it builds the bound type; get() infers the wanted type from the
 * constructor parameter it fills, so reordering or retyping parameters changes what is looked up.
 */
package com.sylerio.guacamole

import com.global.catchup.subscriptions.ShowSubscriber
import com.sylerio.guacamole.catchup.ShowSubscriberImpl
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.main.presenters.MainPresenter
import com.sylerio.guacamole.mydownloads.listing.presenters.MyDownloadsShowPresenter
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * The definitions AppModuleBuilder registers; each takes its dependencies from Koin, except the
 * downloads presenter, which the foreground injector builds and field-injects.
 */
internal val showSubscriberDefinition: Definition<ShowSubscriber> = { ShowSubscriberImpl(get()) }

/**
 * Seven get() calls, one per constructor parameter; each type must be declared in Koin, or Koin
 * fails when it builds the presenter.
 */
internal val mainPresenterDefinition: Definition<MainPresenter> = {
    MainPresenter(get(), get(), get(), get(), get(), get(), get())
}

/**
 * androidContext() needs Koin to have been started with an Android context.
 */
internal val messageNotificationHandlerDefinition: Definition<MessageNotificationHandler> = {
    MessageNotificationHandler(androidContext(), get())
}

/**
 * Koin returns whatever the foreground injector gives back, so how and when the presenter is
 * created depends on that injector's binding, not on Koin.
 */
internal val myDownloadsPresenterDefinition: Definition<MyDownloadsPresenter> = {
    InjectorProvider.getForegroundInjector().myDownloadsPresenter
}

internal val myDownloadsShowPresenterDefinition: Definition<MyDownloadsShowPresenter> = {
    MyDownloadsShowPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
}
