/*
 * Dagger subcomponent over PlaylistsModule that, besides filling a playbar, exposes the playlist
 * stream model and injects the playlist notification strategy and services.
 */
package com.sylerio.guacamole.injection.components;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy;
import com.sylerio.guacamole.playback.service.PlaylistServices;

import dagger.Subcomponent;

/**
 * One per playlist link, created from the audio component.
 */
@Subcomponent(modules = {PlaylistsModule.class})
public interface PlaylistsComponent extends PlaybarInjectable {
    IStreamPlayerModel getStreamModel();

    // Each inject overload fills the @Inject members of the passed object from this subcomponent's
    // bindings.
    void inject(PlaylistNotificationStrategy playlistNotificationStrategy);

    void inject(PlaylistServices playlistServices);
}
