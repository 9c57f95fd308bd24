/*
 * Builds a stream of NotificationUpdate values from a media controller by joining its
 * playback-state and metadata events. A playback state passes only when its state, actions or
 * custom actions differ from the previous one. Metadata is throttled, then combineLatest pairs the
 * newest value of each source through the combiner into an UpdateCandidate. Candidates are
 * filtered by shouldPropagate, unwrapped, and deduplicated by data-class equality.
 */
package com.sylerio.audioservice.service.utils.notification

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.sylerio.audioservice.notification.getBrand
import com.sylerio.audioservice.notification.getId
import com.sylerio.audioservice.notification.getStreamType
import com.sylerio.audioservice.notification.isIncomplete
import com.sylerio.audioservice.rx.metadataChanged
import com.sylerio.audioservice.rx.playbackStateChanged
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Creates a stream of notification updates off events from the provided MediaControllerCompat.
 */
val MediaControllerCompat.notificationContentObservable: Observable<NotificationUpdate>
    get() {
        // Nothing is emitted until both sources have produced a value, because combineLatest waits
        // for one from each. The final distinctUntilChanged compares only primary-constructor
        // properties, so a change in iconBitmap alone is not emitted. After an error the stream
        // emits EMPTY once and then completes, so later controller events are no longer seen.
        return playbackStateChanged()
            .distinctUntilChanged { state: PlaybackStateCompat ->
                Triple(state.state, state.actions, state.customActions)
            }
            .let { stateChangeObservable: Observable<PlaybackStateCompat> ->
                metadataChanged()
                    // Send at most one update every 500ms.
                    .throttleLatest(500, TimeUnit.MILLISECONDS)
                    .let { metadataObservable: Observable<MediaMetadataCompat> ->
                        Observable.combineLatest(
                            stateChangeObservable, metadataObservable, combiner
                        )
                            // Only propagate updates that are still loading or that have
                            // both a title and a subtitle.
                            .filter(UpdateCandidate::shouldPropagate)
                            .map(UpdateCandidate::update)
                            .distinctUntilChanged()
                            // On error, fall back to an empty update.
                            .onErrorResumeNext(Observable.just(NotificationUpdate.EMPTY))
                    }
            }
    }

/**
 * A null title or subtitle becomes an empty string, which shouldPropagate rejects unless
 * isIncomplete returned true for that metadata.
 */
private val combiner
        = BiFunction { state: PlaybackStateCompat, metadata: MediaMetadataCompat ->
    NotificationUpdate(
        metadata.getId(),
        metadata.description.title?.toString().orEmpty(),
        metadata.description.subtitle?.toString().orEmpty(),
        metadata.getBrand(),
        metadata.getStreamType(),
        state.actions,
        state.customActions,
        state.state,
        metadata.description.iconBitmap
    ).let { update: NotificationUpdate ->
        UpdateCandidate(update, metadata.isIncomplete())
    }
}
