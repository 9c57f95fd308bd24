/*
 * Exposes podcast and episode API clients behind one interface; Impl asks the factory for each
 * client only on first access and then reuses that same instance.
 */
package com.global.podcasts.api

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.data.bff.podcasts.PodcastsApi

interface Api {
    val podcasts: PodcastsApi
    val episodes: EpisodesApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        override val podcasts: PodcastsApi by lazy { bffApiFactory.create(PodcastsApi::class.java) }

        override val episodes: EpisodesApi by lazy { bffApiFactory.create(EpisodesApi::class.java) }
    }
}
