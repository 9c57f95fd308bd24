/*
 * Holds the serializable data for a catch-up episode that playback needs.
 */
package com.global.guacamole.playback.streams

import com.global.guacamole.brand.Brand

import java.io.Serializable
import java.util.Date

/**
 * Being Serializable, it can be passed inside a stream identifier; stationId, showTitle, offsetMs
 * and universalLink default to zero or empty.
 */
data class CatchUpModel(
    val id: String,
    val showId: String,
    val title: String,
    val startDate: Date,
    val endDate: Date,
    val imageUrl: String,
    val playUrl: String,
    val brand: Brand,
    val stationId: Int = 0,
    val showTitle: String = "",
    val offsetMs: Long = 0L,
    val universalLink: String = ""
) : Serializable
