package com.global.podcasts.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.PodcastsBackgroundScope
import dagger.Subcomponent

/**
 * Player model for one podcast episode, created from the audio component.
 */
@PodcastsBackgroundScope
@Subcomponent(modules = [PodcastsBackgroundModule::class])
interface PodcastsBackgroundComponent {
    /**
     * Scoped bindings from PodcastsBackgroundModule live as long as this subcomponent instance.
     */
    val streamModel: IStreamPlayerModel
}
