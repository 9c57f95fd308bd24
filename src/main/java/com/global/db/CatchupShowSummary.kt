/*
 * Carries a show's details and flags together with a count, but no stationId.
 */
package com.global.db

/**
 * Every field must be given, since unlike CatchupShowEntity none has a default.
 */
data class CatchupShowSummary(
    val showId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val brand: String,
    val stationName: String,
    val isSubscribed: Boolean,
    val autoDownload: Boolean,
    val count: Int
)
