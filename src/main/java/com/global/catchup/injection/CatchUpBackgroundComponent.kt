package com.global.catchup.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.CatchUpBackgroundScope
import dagger.Subcomponent

/**
 * Player model for one catch-up episode, created from the audio component.
 */
@CatchUpBackgroundScope
@Subcomponent(modules = [CatchUpBackgroundModule::class])
interface CatchUpBackgroundComponent {
    /**
     * Comes from CatchUpBackgroundModule, one component per catch-up episode.
     */
    val streamModel: IStreamPlayerModel
}
