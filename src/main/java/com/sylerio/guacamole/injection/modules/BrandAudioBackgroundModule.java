/*
 * Binds three playback interfaces to their concrete models within BrandBackgroundScope: the live
 * stream URL model, the live tracklist model and the My Radio tracklist model. Each method returns
 * the injected object unchanged, so Dagger must be able to obtain each concrete class, for example
 * through an @Inject constructor. Because of the scope, each scoped component keeps one instance
 * per interface.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.myradio.models.IMyRadioTracklistModel;
import com.global.myradio.models.MyRadioTracklistModel;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel;
import com.sylerio.guacamole.playback.live.models.LiveTracklistModel;

import dagger.Provides;

/**
 * Provide {@link com.global.guacamole.brand.Brand} related services for audio-background activities.
 */
@dagger.Module
public class BrandAudioBackgroundModule {

    @Provides
    @BrandBackgroundScope
    ILiveStreamUrlModel provideLiveStreamUrlModel(LiveStreamUrlModel model) {
        return model;
    }

    /**
     * Returns the injected model as the interface, so code asking for ILiveTracklistModel and code
     * asking for the concrete class can see different objects unless the concrete class is also
     * scoped.
     */
    @Provides
    @BrandBackgroundScope
    ILiveTracklistModel provideLiveTracklistObservable(LiveTracklistModel model) {
        return model;
    }

    /**
     * The order of the annotations makes no difference; this binding is scoped just like the two
     * above.
     */
    @BrandBackgroundScope
    @Provides
    IMyRadioTracklistModel provideMyRadioTracklistObservable(MyRadioTracklistModel model) {
        return model;
    }
}
