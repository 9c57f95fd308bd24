/*
 * Registers the playbar objects with Koin. The stream interactor, data factory and analytics are
 * single shared instances, while each request for the expanded presenter builds a new one from two
 * caller-supplied lambdas.
 */
package com.global.playbar

import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarPresenter
import com.global.playbar.playback.MediaStreamInteractor

import org.koin.dsl.module

val playbarModule = module {
    single { MediaStreamInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { PlaybarDataFactory() }
    single<PlaybarAnalytics> { PlaybarAnalytics.Impl(get()) }

    // The two lambdas must be supplied as parameters in this order, brand first and stream
    // identifier second.
    factory { (firstAction: () -> Brand?, secondAction: () -> StreamIdentifier<*>) ->
        ExpandedPlaybarPresenter(firstAction, secondAction, get(), get(), get(), get(), get(), get(), get())
    }
}
