/*
 * Wraps an episode with optional image and play-icon views, both null by default.
 */
package com.global.podcasts.views.showdetail

import android.widget.ImageView

data class EpisodeInfo(val episode: EpisodeItem, val image: ImageView? = null, val playIcon: ImageView? = null)
