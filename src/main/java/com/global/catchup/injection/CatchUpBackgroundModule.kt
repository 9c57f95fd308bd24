/*
 * Dagger module for the background catch-up scope: it hands out the stream model given to its
 * constructor and exposes the Dagger-built CatchUpPlayerModel as IStreamPlayerModel.
 */
package com.global.catchup.injection

import com.global.catchup.playback.player.CatchUpPlayerModel
import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.CatchUpBackgroundScope
import com.global.guacamole.playback.streams.CatchUpStreamModel

import dagger.Module
import dagger.Provides

@Module
class CatchUpBackgroundModule constructor(private val streamModel: CatchUpStreamModel) {

    @CatchUpBackgroundScope
    @Provides
    @JvmName("provideCatchUpModel\$catchup_release")
    internal fun provideCatchUpModel(): CatchUpStreamModel = streamModel

    /**
     * Callers asking for IStreamPlayerModel get one CatchUpPlayerModel per scoped component.
     */
    @CatchUpBackgroundScope
    @Provides
    @JvmName("provideCatchUpStreamModel\$catchup_release")
    internal fun provideCatchUpStreamModel(model: CatchUpPlayerModel): IStreamPlayerModel = model
}
