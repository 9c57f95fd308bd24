package com.global.podcasts.views.showdetail

/**
 * The id of a podcast episode as the BFF sends it.
 */
typealias EpisodeId = String
