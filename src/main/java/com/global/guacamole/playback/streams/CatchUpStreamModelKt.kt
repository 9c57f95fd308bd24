/*
 * Converts a catch-up episode from the data layer into a playable stream model. Arguments are
 * positional, so they must follow CatchUpModel's constructor order.
 */
@file:JvmName("CatchUpStreamModelKt")

package com.global.guacamole.playback.streams

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode

/**
 * fileUrl becomes playUrl, the brand comes from the caller, and the origin is left at its REMOTE
 * default.
 */
fun CatchUpEpisode.mapToStreamModel(episodeBrand: Brand): CatchUpStreamModel = CatchUpStreamModel(
    CatchUpModel(
        id,
        showId,
        title,
        startDate,
        endDate,
        imageUrl,
        fileUrl,
        episodeBrand,
        stationId,
        showTitle,
        offsetMs,
        universalLink
    )
)
