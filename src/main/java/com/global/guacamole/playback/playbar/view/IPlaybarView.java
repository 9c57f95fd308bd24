/*
 * Presenters push the playback state, titles, images and skip controls into the playbar through
 * these setters, and taps come back through the PlaybarViewListener objects added to it. The
 * playbar also exposes its container and the stream it shows, and can open sign-in and the
 * expanded playbar.
 */
package com.global.guacamole.playback.playbar.view;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.mvp.IView;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.playback.tracks.data.IImageUrl;

/**
 * The small playbar at the bottom of the screens. Java, so that Kotlin presenters may read its
 * getters as properties.
 */
public interface IPlaybarView extends IView {
    void setPlaybackAction(StreamStatus.State playbackAction);

    void setTitle(String title, String artist);

    void setSubtitle(String subtitle);

    void setImageUrl(IImageUrl url);

    void setBuffering(boolean isBuffering);

    String getDefaultStationName();

    void showMyRadioCompliance(Brand brand);

    void showObitModeMessage(String name);

    /**
     * onSuccess is the work to run once the user has signed in.
     */
    void openSignIn(Runnable onSuccess);

    void showStreamError();

    IPlaybarContainer getContainer();

    /**
     * Visibility and enabled state are set separately, so skip can be shown but disabled.
     */
    void setSkipVisibility(boolean isVisible);

    void setSkipEnabled(boolean isEnabled);

    void addListener(PlaybarViewListener listener);

    void removeListener(PlaybarViewListener listener);

    void openExpandedPlaybar();

    StreamIdentifier getStreamIdentifier();
}
