/*
 * Tests whether a metadata track's status is HAPPENING, used to pick the current playlist track.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.data.playback.MetadataTrackDTO

import java8.util.function.Predicate

internal object HappeningTrackPredicate : Predicate<MetadataTrackDTO> {
    override fun test(meta: MetadataTrackDTO) = meta.status == MetadataTrackDTO.MetadataTrackStatus.HAPPENING
}
