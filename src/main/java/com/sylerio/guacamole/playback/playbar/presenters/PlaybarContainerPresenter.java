/*
 * Keeps a playbar container in step with the stream that is playing, by subscribing to stream
 * status changes and calling the container's show or hide method for the stream's type. onAttach
 * opens five separate subscriptions to onStreamStatusChanged1. Each one filters on disjoint types:
 * LIVE, MYRADIO, PODCAST or CATCH_UP, PLAYLIST, and NONE. So a given status event reaches at most
 * one container method, and other types are ignored. The subscriptions are grouped per container
 * in a map, so that onDetach can dispose them together; every onAttach call should be matched by
 * an onDetach for the same container.
 */
package com.sylerio.guacamole.playback.playbar.presenters;

import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.guacamole.playback.playbar.view.IPlaybarContainer;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier;
import com.global.guacamole.types.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@ForegroundScope
public class PlaybarContainerPresenter {

    private static final Logger LOG = Logger.FACTORY.create(PlaybarContainerPresenter.class);

    /**
     * Keyed by container, so the presenter can serve several containers at once, each with its own
     * composite subscription.
     */
    private final Map<IPlaybarContainer, Subscription> mSubscriptions = new HashMap<>();

    @Inject
    IStreamObservable mStreamObservable;

    /**
     * Only the no-argument constructor is injected; mStreamObservable is set afterwards by field
     * injection, so it must not be used here.
     */
    @Inject
    PlaybarContainerPresenter() {}

    /**
     * Each pipeline does its work on the io scheduler and hops to the Android main thread before
     * calling the container, because the container changes fragments. The playlist pipeline hops
     * three times. First it goes to the main thread, to hide a playbar showing a different stream.
     * Then it goes to io to resolve the playlist model. Then it goes back to the main thread to
     * show a playbar for a new PlaylistStreamIdentifier built from that model.
     */
    public void onAttach(IPlaybarContainer playbarContainer) {
        mSubscriptions.put(playbarContainer, new CompositeSubscription(
            // Manage and show the mini player UI in response to streaming events here
            mStreamObservable.onStreamStatusChanged1()
            .map(StreamStatus::getStreamIdentifier)
            .filter(streamIdentifier -> streamIdentifier.getStreamType() == StreamType.LIVE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(streamIdentifier -> {
                // Live identifiers are read through LiveStreamIdentifier's static helpers, so no
                // cast is needed here, unlike the MyRadio and podcast pipelines, which cast after
                // filtering.
                playbarContainer.showLivePlaybar(
                    LiveStreamIdentifier.getBrand(streamIdentifier),
                    LiveStreamIdentifier.getStationId(streamIdentifier)
                );
            }),

            mStreamObservable.onStreamStatusChanged1()
            .map(StreamStatus::getStreamIdentifier)
            .filter(streamIdentifier -> streamIdentifier.getStreamType() == StreamType.MYRADIO)
            .map(streamIdentifier -> (MyRadioStreamIdentifier) streamIdentifier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(streamIdentifier -> {
                playbarContainer.showMyRadioPlaybar(
                    streamIdentifier.getBrand(),
                    streamIdentifier.getStationId()
                );
            }),

            mStreamObservable.onStreamStatusChanged1()
            .map(StreamStatus::getStreamIdentifier)
            .filter(streamIdentifier ->
                streamIdentifier.getStreamType() == StreamType.PODCAST ||
                streamIdentifier.getStreamType() == StreamType.CATCH_UP
            )
            .map(streamIdentifier -> ((GenericStreamIdentifier) streamIdentifier).getStreamModel())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(playbarContainer::showPlaybar),

            mStreamObservable.onStreamStatusChanged1()
            .map(StreamStatus::getStreamIdentifier)
            .filter(streamIdentifier -> streamIdentifier.getStreamType() == StreamType.PLAYLIST)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(playbarContainer::hidePlaybarIfNotMatching)
            .observeOn(Schedulers.io())
            .map(PlaylistStreamIdentifier.Companion::getModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(model -> playbarContainer.showPlaylistPlaybar(new PlaylistStreamIdentifier(model))),

            mStreamObservable.onStreamStatusChanged1()
            .map(StreamStatus::getStreamIdentifier)
            .filter(streamIdentifier -> streamIdentifier.getStreamType() == StreamType.NONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(streamIdentifier -> playbarContainer.hidePlaybar())
        ));
    }

    /**
     * Removing and unsubscribing in one step stops all five pipelines for this container, and
     * drops its map entry so a later onAttach starts clean. This expects an earlier onAttach for
     * the same container.
     */
    public void onDetach(IPlaybarContainer playbarContainer) {
        mSubscriptions.remove(playbarContainer).unsubscribe();
    }

}
