/*
 * Declares the app's Koin definitions on a given module. The show subscriber, message notification
 * handler, cast context and downloads presenter are shared singletons, created lazily on first
 * request. The main and downloads-show presenters are factories, built anew for every request. The
 * CastContext passed to the constructor is captured and served as is.
 */
package com.sylerio.guacamole

import com.global.catchup.subscriptions.ShowSubscriber
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.guacamole.main.presenters.MainPresenter
import com.sylerio.guacamole.mydownloads.listing.presenters.MyDownloadsShowPresenter
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import org.koin.core.module.Module

internal class AppModuleBuilder(private val castContext: CastContext) : (Module) -> Unit {

    override fun invoke(module: Module) = with(module) {

        single<ShowSubscriber>(createdAtStart = false, definition = showSubscriberDefinition)
        factory<MainPresenter>(override = false, definition = mainPresenterDefinition)
        single<MessageNotificationHandler>(createdAtStart = false, override = false, definition = messageNotificationHandlerDefinition)
        // The lambda returns the constructor's CastContext, so Koin never builds one itself.
        single<CastContext>(createdAtStart = false, override = false, definition = { castContext })
        single<MyDownloadsPresenter>(createdAtStart = false, override = false, definition = myDownloadsPresenterDefinition)
        factory<MyDownloadsShowPresenter>(override = false, definition = myDownloadsShowPresenterDefinition)

        // with yields its last expression, so this keeps invoke returning Unit as (Module) -> Unit
        // requires.
        Unit
    }
}
