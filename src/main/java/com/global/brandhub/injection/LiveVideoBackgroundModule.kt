/*
 * Dagger module that, within the live-video background scope, provides the constructor's live
 * video id and a stream player model.
 */
package com.global.brandhub.injection

import com.global.brandhub.livevideo.LiveVideoPlayerModel
import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.LiveVideoBackgroundScope
import dagger.Module
import dagger.Provides
import org.koin.java.KoinJavaComponent

@Module
class LiveVideoBackgroundModule(private val liveVideoId: String) {

    @LiveVideoBackgroundScope
    @Provides
    internal fun provideLiveVideoId(): String {
        return liveVideoId
    }

    @LiveVideoBackgroundScope
    @Provides
    @JvmName("provideLiveVideoPlayerModel\$brandhub_release")
    internal fun provideLiveVideoPlayerModel(): IStreamPlayerModel {
        // The player model is resolved from Koin rather than built here, so Dagger returns
        // whatever instance Koin holds.
        return KoinJavaComponent.get(LiveVideoPlayerModel::class.java)
    }
}
