/*
 * Combines listener support with the playing-track, upcoming-tracks, compliance and voting views
 * into one contract, and adds brand labelling, a deep-link target and a return-to-live action.
 */
package com.global.myradio.views;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.deeplink.IDeepLinkTarget;
import com.global.guacamole.mvp.IListenableView;
import com.global.guacamole.playback.playbar.view.ICurrentPlayingTrackView;
import com.global.guacamole.playback.playbar.view.IUpcomingTracksView;

public interface IMyRadioView extends IListenableView<MyRadioViewListener>, ICurrentPlayingTrackView, IUpcomingTracksView, IComplianceView, IVotingSetEnabledView {

    void setLabelBrand(Brand brand);

    IDeepLinkTarget getDeepLinkTarget();

    void backToLive();

}
