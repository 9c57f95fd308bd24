/*
 * Dagger module for the podcasts foreground scope that provides the PodcastStreamModel given to
 * its constructor and binds PodcastsPlaybarPresenter as the playbar's IPresenter<IPlaybarView>,
 * each bound once per PodcastsForegroundScope component.
 */
package com.global.podcasts.injection

import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.podcasts.playback.playbar.PodcastsPlaybarPresenter

import dagger.Module
import dagger.Provides

@Module
class PodcastsForegroundModule constructor(private var podcastStreamModel: PodcastStreamModel) {

    @PodcastsForegroundScope
    @Provides
    @JvmName("providePlaybarPresenter\$podcasts_release")
    internal fun providePlaybarPresenter(podcastsPlaybarPresenter: PodcastsPlaybarPresenter): IPresenter<IPlaybarView> {
        return podcastsPlaybarPresenter
    }

    /**
     * The inferred return type is PodcastStreamModel, and that is the type Dagger binds this value
     * under.
     */
    @JvmName("provideModel\$podcasts_release")
    @PodcastsForegroundScope @Provides internal fun provideModel() = podcastStreamModel
}
