/*
 * Rx mapping step that reduces a stream status to its stream identifier and discards the rest of
 * the status.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import io.reactivex.functions.Function

internal object StreamIdentifierExtractor : Function<StreamStatus, StreamIdentifier<*>> {
    override fun apply(it: StreamStatus): StreamIdentifier<*> {
        return it.streamIdentifier
    }
}
