/*
 * Holds one catch-up show's details together with its subscription and auto-download flags.
 */
package com.global.db

/**
 * Fields left unset get stationId 0, isSubscribed false and autoDownload true.
 */
data class CatchupShowEntity(
    val showId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val brand: String,
    val stationId: Long = 0L,
    val stationName: String,
    val isSubscribed: Boolean = false,
    val autoDownload: Boolean = true
)
