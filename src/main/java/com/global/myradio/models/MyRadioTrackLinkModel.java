/*
 * Fires advert tracking URLs as playback moves through an advert. handleTime feeds (elapsed,
 * total) pairs for advert tracks into a subject. Their ratio selects the link types whose
 * threshold has been reached, and URLs not yet fired for the current track are poked through the
 * latest API. mTrackingUrlsPrevious holds the URLs fired for the track set by setTrack, and a new
 * track clears it.
 */
package com.global.myradio.models;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.types.MyRadioPlaylistItemLinkDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.stream.StreamUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import java8.util.stream.Collectors;

import kotlin.Pair;

public class MyRadioTrackLinkModel {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioTrackLinkModel.class);

    private MyRadioTrackDTO mTrack;
    /**
     * URLs already poked for mTrack; getNewTrackingUrls subtracts them, so each URL fires once per
     * track.
     */
    private final Set<String> mTrackingUrlsPrevious = new HashSet<>();
    private PublishSubject<Pair<Integer, Integer>> mProgressSubject = PublishSubject.create();
    private Disposable disposable;

    public MyRadioTrackLinkModel(Observable<MyRadioApi> apiObservable, IRetryHandler retryHandler) {
        // A new API restarts the progress pipeline against it. Progress is first / second, e.g. 30
        // of 120 gives 0.25; a total of 0 gives Infinity (clamped to complete) or, for 0 of 0,
        // NaN, which matches no type. Errors are resubscribed through the retry handler.
        this.disposable = apiObservable
                .switchMap(api -> mProgressSubject
                        .map(pair -> (double) pair.getFirst() / pair.getSecond())
                        .map(this::getNewTrackingUrls)
                        .filter(urls -> !urls.isEmpty())
                        .flatMapIterable(urls -> urls)
                        .flatMap(url -> api.pokeUrl(url).subscribeOn(Schedulers.io())))
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .subscribe();
    }

    public void setTrack(MyRadioTrackDTO track) {
        // Compares references, so a distinct but equal track object still counts as new and clears
        // the fired set.
        if (track != mTrack) {
            mTrack = track;
            mTrackingUrlsPrevious.clear();
        }
    }

    public void handleTime(Pair<Integer, Integer> time) {
        // Events for non-advert or null tracks never reach the subject.
        if (mTrack != null && mTrack.getType() == TrackType.ADVERT) {
            mProgressSubject.onNext(time);
        }
    }

    private Set<String> getNewTrackingUrls(double songProgress) {
        if (mTrack == null) {
            return Collections.emptySet();
        }

        Set<String> urls = new HashSet<>();
        // Gathers the URLs of every link whose type matches a reached threshold; at progress 0.6
        // that is IMPRESSION, START, FIRST_QUARTILE and MID.
        StreamUtils.stream(TrackLinkType.getTrackLinkTypes(songProgress))
                .forEach(type -> urls.addAll(
                        StreamUtils.stream(mTrack.getLinks())
                                .filter(link -> link.getType().equals(type.linkType))
                                .map(MyRadioPlaylistItemLinkDTO::getUrl)
                                .collect(Collectors.toList())));

        // newUrls is what has not fired yet; recording the full set afterwards means repeated
        // progress events at the same stage yield an empty set, which the filter drops.
        Set<String> newUrls = new HashSet<>(urls);
        newUrls.removeAll(mTrackingUrlsPrevious);
        mTrackingUrlsPrevious.addAll(urls);
        return newUrls;
    }

    public void dispose() {
        disposable.dispose();
    }

    /**
     * Each constant pairs a link type with the progress fraction at which it fires; several can
     * share a fraction.
     */
    enum TrackLinkType {

        IMPRESSION("VAST_IMPRESSION", 0.00),
        START("TRACKING_START", 0.00),
        FIRST_QUARTILE("TRACKING_FIRST_QUARTILE", 0.25),
        MID("TRACKING_MIDPOINT", 0.50),
        THIRD_QUARTILE("TRACKING_THIRD_QUARTILE", 0.75),
        COMPLETE("TRACKING_COMPLETE", 1.00);

        public final String linkType;
        public final double progress;

        TrackLinkType(String linkType, double progress) {
            this.linkType = linkType;
            this.progress = progress;
        }

        private static java.util.List<TrackLinkType> getTrackLinkTypes(double songProgress) {
            // Clamping makes overshoot past 1.0 still select COMPLETE; a NaN stays NaN and matches
            // nothing.
            double clamped = Math.min(songProgress, 1.0d);
            return StreamUtils.stream(Arrays.asList(TrackLinkType.values()))
                    .filter(trackLink -> trackLink.progress <= clamped)
                    .collect(Collectors.toList());
        }
    }
}
