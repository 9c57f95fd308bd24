/*
 * Declares the My Radio foreground bindings. For a given Brand, it looks up a tracklist observable
 * through Koin. It also exposes the concrete playbar presenter under its IPresenter interface.
 * Both bindings are marked MyRadioForegroundScope.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.ITracklistObservableFactory;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.myradio.injection.MyRadioForegroundScope;
import com.global.myradio.presenters.MyRadioPlaybarPresenter;

import dagger.Provides;

import org.koin.java.KoinJavaComponent;

@dagger.Module
public class MyRadioForegroundModule {

    @MyRadioForegroundScope
    @Provides
    ITracklistObservable provideTracklistObservable(Brand brand) {
        // Brand comes from the Dagger graph, while the tracklist factory is looked up in Koin's
        // global container, which must already be started.
        return KoinJavaComponent.get(ITracklistObservableFactory.class).getMyRadioTracklistObservable(brand);
    }

    @MyRadioForegroundScope
    @Provides
    IPresenter<IPlaybarView> providePlaybarPresenter(MyRadioPlaybarPresenter presenter) {
        return presenter;
    }
}
