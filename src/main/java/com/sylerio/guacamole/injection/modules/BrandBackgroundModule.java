/*
 * Holds the Brand fixed when the module is built and exposes it within BrandBackgroundScope. It
 * derives that brand's radio track details model through a Koin lookup, and adds LivePlayerModel
 * to a map of IStreamPlayerModel under the StreamType.LIVE key.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.injection.streams.StreamTypeKey;
import com.global.core.player.IStreamPlayerModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import org.koin.java.KoinJavaComponent;

@dagger.Module
public class BrandBackgroundModule {

	/**
	 * Set once in the constructor and read by both provideBrand and provideTrackDetailsModel, so a
	 * component built with this module serves one brand.
	 */
	private final Brand mBrand;

	public BrandBackgroundModule(Brand brand) {
		mBrand = brand;
	}

    @Provides
    @BrandBackgroundScope
    Brand provideBrand() {
        return mBrand;
    }

    /**
     * Fetches ITrackDetailsModelProvider from Koin when first requested in scope and asks it for
     * this brand's radio model; the scope keeps that result afterwards.
     */
    @Provides
    @BrandBackgroundScope
    TrackDetailsModel provideTrackDetailsModel() {
        return KoinJavaComponent.get(ITrackDetailsModelProvider.class).getRadioTrackDetailsModel(mBrand);
    }

    /**
     * Contributes a single entry under the LIVE key to the multibound map of IStreamPlayerModel. A
     * second contribution with the same key in one component is a Dagger graph error. The entry is
     * unscoped.
     */
    @Provides
    @IntoMap
    @StreamTypeKey(StreamType.LIVE)
    IStreamPlayerModel provideLivePlayerModel(LivePlayerModel livePlayerModel) {
        return livePlayerModel;
    }

}
