/*
 * Dagger subcomponent for background playback, created by MainComponent.createAudioComponent and
 * matching the type of InjectorProvider.sBackgroundInjector. It lists no modules, so what it
 * provides comes from the parent graph or from injectable constructors. It builds per-brand,
 * playlist, podcast, catch-up and live-video child graphs from the modules passed in.
 */
package com.sylerio.guacamole.injection.components;

import com.global.brandhub.injection.LiveVideoBackgroundComponent;
import com.global.brandhub.injection.LiveVideoBackgroundModule;
import com.global.catchup.injection.CatchUpBackgroundComponent;
import com.global.catchup.injection.CatchUpBackgroundModule;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.podcasts.injection.PodcastsBackgroundComponent;
import com.global.podcasts.injection.PodcastsBackgroundModule;
import com.sylerio.audioservice.service.AudioService;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;
import com.sylerio.guacamole.playback.players.PlayerAnalytics;

import dagger.Subcomponent;

@Subcomponent
public interface AudioComponent {
    /**
     * Both modules are caller-built arguments. Bindings under BrandBackgroundScope are shared only
     * within the returned component instance.
     */
    BrandBackgroundComponent createBrandBackgroundComponent(BrandBackgroundModule drawableResModule, BrandAudioBackgroundModule stringResModule);

    IStreamMultiplexer getStreamMultiplexer();

    void inject(AudioService target);

    void inject(PlayerAnalytics playerAnalytics);

    PlaylistsComponent createPlaylistsComponent(PlaylistsModule module);

    PodcastsBackgroundComponent createPodcastsComponent(PodcastsBackgroundModule module);

    CatchUpBackgroundComponent createCatchUpComponent(CatchUpBackgroundModule module);

    LiveVideoBackgroundComponent createLiveVideoComponent(LiveVideoBackgroundModule module);
}
