/*
 * Registers the playback object graph in a Koin module. One StreamMultiplexer singleton backs
 * several stream interfaces, and the audio stream manager, player connection and analytics are
 * wired from it and from each other. Koin runs each lambda only when its type is requested, so the
 * order of these lines does not matter. Every type passed to get must still be registered
 * somewhere in the container.
 */
package com.sylerio.guacamole

import com.global.ads.inaudio.InAudioStreamAdsManager
import com.global.corecontracts.playback.AudioStreamListener
import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.global.guacamole.playback.ConnectivityPlaybarPresenter
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.service.utils.SkipActionHandler
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.audio.PlaybackStack
import com.sylerio.guacamole.playback.PlaybackAnalytics
import com.sylerio.guacamole.playback.PlaybackAnalyticsImpl
import com.sylerio.guacamole.playback.PlaybackStreamManager
import com.sylerio.guacamole.playback.PlaybackStreamManagerImpl
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import org.koin.core.module.Module

internal object PlaybackModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // The one concrete multiplexer. The interface bindings below fetch this same instance
            // rather than creating new ones, so state seen through any of them is shared.
            single { StreamMultiplexer(get()) }
            single<IStreamMultiplexer> { get<StreamMultiplexer>() }
            single { SkipActionHandler(get(), get()) }
            single<IStreamObservable> { get<StreamMultiplexer>() }
            single { StreamStatusObservable(get()) }
            single<IStreamProgressObservable> { get<StreamMultiplexer>() }
            // This is a factory, not a single, so each request gets a new presenter and callers
            // never share one.
            factory { ConnectivityPlaybarPresenter(get(), get(), get(), get()) }
            single<AudioStreamManager> {
                // The listener list is fixed at two entries: the in-audio ads manager and the
                // PlaybackStreamManager bound at the end of this module. Because the manager is a
                // single, this list is built once.
                AudioStreamManager.Impl(listOf<AudioStreamListener>(get<InAudioStreamAdsManager>(), get<PlaybackStreamManager>()))
            }
            // Explicit type arguments make each get resolve the exact binding, including the
            // AudioStreamManager interface binding above.
            single { AudioPlayerConnection(get<MediaSessionConnection>(), get<IBackgroundAnalyticsManager>(), get<MessageNotificationHandler>(), get<AudioStreamManager>()) }
            single<IPlaybackTargetObservable> { get<StreamMultiplexer>() }
            single { CastPlayer(get()) }
            single { PlaybackStack(get(), get(),
                                    get(), get(), get()) }
            single<PlaybackAnalytics> { PlaybackAnalyticsImpl(get()) }
            // Bound under its interface, which is the type the AudioStreamManager definition above
            // asks for.
            single<PlaybackStreamManager> { PlaybackStreamManagerImpl(get(), get(), get()) }
        }
    }
}
