/*
 * Bundles one brand's live-playback dependencies — an episode observable and localization,
 * tracklist and stream-URL models — behind getters. The constructor fills the four fields by
 * asking InjectorProvider for the background injector of the given brand and injecting into
 * itself. Each instance therefore carries that brand's bindings.
 */
package com.sylerio.guacamole.playback.service;

import com.global.corecontracts.brand.IBrandedServices;
import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.sylerio.guacamole.injection.InjectorProvider;

import javax.inject.Inject;

public class BrandedServices implements IBrandedServices {
    @Inject ILiveEpisodeObservable mLiveEpisodeObservable;
    @Inject ILocalizationModel mLocalizationModel;
    @Inject ILiveTracklistModel mLiveTracklistModel;
    @Inject ILiveStreamUrlModel mLiveStreamUrlModel;

    /**
     * The four fields stay null until inject(this) returns, so the getters yield injected values
     * only after construction completes.
     */
    BrandedServices(Brand brand) {
        InjectorProvider.getBackgroundBrandInjector(brand).inject(this);
    }

    public ILiveEpisodeObservable getLiveEpisodeObservable() {
        return mLiveEpisodeObservable;
    }

    @Override
    public ILocalizationModel getLocalizationModel() {
        return mLocalizationModel;
    }

    @Override
    public ILiveTracklistModel getLiveTracklistModel() {
        return mLiveTracklistModel;
    }

    @Override
    public ILiveStreamUrlModel getLiveStreamUrlModel() {
        return mLiveStreamUrlModel;
    }
}
