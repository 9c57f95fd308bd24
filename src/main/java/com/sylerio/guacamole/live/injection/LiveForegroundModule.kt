/*
 * Dagger module that provides the playbar presenter and the live tracklist source within
 * LiveForegroundScope. Both provider methods are scoped, so one scope instance returns the same
 * presenter and the same TracklistObservable each time they are requested.
 */
package com.sylerio.guacamole.live.injection

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import dagger.Module
import dagger.Provides

@Module
class LiveForegroundModule {

    @LiveForegroundScope
    @Provides
    fun providePlaybarPresenter(livePlaybarPresenter: LivePlaybarPresenter): IPresenter<IPlaybarView> {
        // Binds the injected live presenter to the generic IPresenter<IPlaybarView> type, so
        // consumers never depend on LivePlaybarPresenter directly.
        return livePlaybarPresenter
    }

    @LiveForegroundScope
    @Provides
    fun provideLiveTracklistObservable(connection: AudioPlayerConnection,
                                       brandedServicesProvider: IBrandedServicesProvider,
                                       brand: Brand): ITracklistObservable {
        // Built by hand because TracklistObservable is internal and has no injectable constructor.
        return TracklistObservable(connection, brandedServicesProvider, brand)
    }

}
