/*
 * Builds a Koin module that binds the audio client's collaborators: a media session connection
 * aimed at AudioService, a skip action provider, a named playback target stream, injector-supplied
 * notification and metadata objects, and the given analytics and brand helper. Each single is
 * built once per container on first lookup, while MetadataModel and MetadataTrackInfoDecoder are
 * rebuilt on every lookup.
 */
package com.sylerio.audioservice.client

import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.global.guacamole.playback.PlaybackTarget
import com.sylerio.audioservice.metadata.MetadataModel
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder
import com.sylerio.audioservice.service.AudioService
import com.sylerio.audioservice.service.utils.SkipActionProvider
import android.content.ComponentName
import io.reactivex.Observable
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createModule(
    injector: Injector,
    analytics: Analytics,
    brandHelper: BrandHelper
) = module {
    single {
        val context = androidContext()
        MediaSessionConnection(context, ComponentName(context, AudioService::class.java))
    }
    single { SkipActionProvider(get()) }

    // Consumers must request this stream with the same qualifier name, and resolving it fails
    // unless the container also holds an IPlaybackTargetObservable binding.
    single<Observable<PlaybackTarget>>(named("PlaybackTargetObservable")) {
        get<IPlaybackTargetObservable>().playbackTargetObservable
    }

    // The injector methods run lazily, when each binding is first resolved rather than when the
    // module is created.
    single { injector.notificationStrategyFactory() }
    single { injector.notificationBuilder() }

    single { injector.iceCastMetadataModel() }
    single { injector.crashlyticsLogger() }
    single { brandHelper }
    single { analytics }
    factory { MetadataModel(get(), get()) }
    factory { MetadataTrackInfoDecoder() }
}
