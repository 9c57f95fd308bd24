/*
 * Pairs one podcast show row with one episode row, both embedded.
 */
package com.global.db

import androidx.room.Embedded

data class ShowDownload(
    @Embedded
    val show: PodcastShowsEntity,
    @Embedded
    val episode: PodcastEpisodesEntity
)
