package com.global.brandhub.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.LiveVideoBackgroundScope
import dagger.Subcomponent

/**
 * Player model for one live video station, created from the audio component.
 */
@LiveVideoBackgroundScope
@Subcomponent(modules = [LiveVideoBackgroundModule::class])
interface LiveVideoBackgroundComponent {
    /**
     * Comes from LiveVideoBackgroundModule, one component per live video station.
     */
    val streamModel: IStreamPlayerModel
}
