/*
 * Dagger module for the podcasts background scope that provides the PodcastStreamModel given to
 * its constructor and exposes an injected PodcastPlayerModel as IStreamPlayerModel, with each
 * binding shared once per PodcastsBackgroundScope component.
 */
package com.global.podcasts.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.PodcastsBackgroundScope
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.podcasts.playback.player.PodcastPlayerModel

import dagger.Module
import dagger.Provides

@Module
class PodcastsBackgroundModule constructor(private val podcastStreamModel: PodcastStreamModel) {

    @PodcastsBackgroundScope
    @Provides
    @JvmName("providePodcastModel\$podcasts_release")
    internal fun providePodcastModel(): PodcastStreamModel {
        return podcastStreamModel
    }

    /**
     * Consumers can depend on IStreamPlayerModel without knowing about the podcast-specific player
     * model.
     */
    @PodcastsBackgroundScope
    @Provides
    @JvmName("providePodcastStreamModel\$podcasts_release")
    internal fun providePodcastStreamModel(model: PodcastPlayerModel): IStreamPlayerModel {
        return model
    }
}
