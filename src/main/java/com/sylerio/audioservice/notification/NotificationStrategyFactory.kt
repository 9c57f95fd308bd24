/*
 * Finds the notification strategy for a stream identifier and forwards its deduplicated action and
 * metadata streams, with fallbacks when no strategy exists.
 */
package com.sylerio.audioservice.notification

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import io.reactivex.Observable
import java.io.Serializable

private const val NO_ACTIONS = 0L

interface NotificationStrategyFactory {
    fun getStrategyFor(streamIdentifier: StreamIdentifier<Serializable>): INotificationStrategy?

    fun onActionChanged(identifier: StreamIdentifier<Serializable>): Observable<Long> {
        // With no strategy, emits a single 0 mask and completes, so subscribers still get a "no
        // actions" value.
        return getStrategyFor(identifier)?.onActionChanged() ?: Observable.just(
            NO_ACTIONS
        )
    }
    fun onMetaDataChanged(identifier: StreamIdentifier<Serializable>): Observable<StreamMetadata> {
        // With no strategy, completes without emitting any metadata.
        return getStrategyFor(identifier)?.onMetadataChanged() ?: Observable.empty()
    }

    companion object {
        val LOG: Logger = Logger.FACTORY.create(NotificationStrategyFactory::class.java)
    }
}
