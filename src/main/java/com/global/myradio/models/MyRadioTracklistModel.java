/*
 * Builds an RxJava 1 Tracklist stream from the playlist of a brand's MyRadio session. Each
 * playlist emission becomes one observable per track, starting with playlist data and followed by
 * an entry with image URLs from the track details model. ObservablesKt.zip combines these into a
 * list whose first entry is the current track and the rest the upcoming ones. The stream is
 * created on the first getTracklist(Brand) call and reused afterwards, whatever brand later calls
 * pass; removeTrack delegates to the playlist model.
 */
package com.global.myradio.models;

import com.global.corecontracts.myradio.IMyRadioTracklistManipulator;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.guacamole.playback.tracks.models.Tracklist;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.rx.ObservablesKt;
import com.global.myradio.injection.MyRadioId;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;

public class MyRadioTracklistModel implements IMyRadioTracklistModel, IMyRadioTracklistManipulator {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioTracklistModel.class);

    private TrackDetailsModel mTrackDetailsModel;
    private MyRadioPlaylistModel mPlaylistModel;

    /**
     * Built lazily by getTracklist(Brand); the brand-less getTracklist throws while it is still
     * null.
     */
    private Observable<Tracklist> mTracklist = null;

    public MyRadioTracklistModel(TrackDetailsModel trackDetailsModel,
                                 MyRadioPlaylistModel playlistModel) {
        mTrackDetailsModel = trackDetailsModel;
        mPlaylistModel = playlistModel;
    }

    @Override
    public void removeTrack(int trackId) {
        mPlaylistModel.removeTrack(trackId);
    }

    private Observable<Tracklist> createTracklistObservable(Brand brand) {
        // BUFFER keeps every playlist emission when bridging to RxJava 1. switchMap drops the
        // previous combination when the playlist changes. remove(0) takes the head out of the
        // list, so [A, B, C] becomes current A with upcoming [B, C], and an empty list gives
        // MyRadioTrackInfo.EMPTY. replay(1).refCount() gives late subscribers the latest tracklist
        // and disconnects upstream once the last one leaves.
        return RxJavaInterop.toV1Observable(
                mPlaylistModel.getPlaylistObservable(MyRadioId.fromBrand(brand)), BackpressureStrategy.BUFFER)
                .switchMap(trackDTOs -> ObservablesKt.zip(StreamSupport.stream(trackDTOs).map(this::createTrackInfo).collect(Collectors.toList())))
                .map(tracks -> new Tracklist(tracks.isEmpty() ? MyRadioTrackInfo.EMPTY : tracks.remove(0), tracks))
                .replay(1)
                .refCount();
    }

    private Observable<ITrackInfo> createTrackInfo(MyRadioTrackDTO trackDTO) {
        MyRadioPresenterLinkDTO presenterLink = trackDTO.getPresenterLink();
        // A presenter link supplies the title and image; without one the image is an empty string,
        // and the thumbnail is always empty here.
        MyRadioTrackInfo info = new MyRadioTrackInfo(
                presenterLink != null ? presenterLink.getTitle() : trackDTO.getTitle(),
                trackDTO.getArtist(),
                presenterLink != null ? presenterLink.getImageUrl() : "",
                "",
                trackDTO);
        // The detailed entry keeps the track's own title even when a presenter link exists; a
        // failed details lookup re-emits the basic info.
        return Observable.<ITrackInfo>merge(
                Observable.just(info),
                mTrackDetailsModel.getTrackDetailsRx1(trackDTO.getGlobalTrackID())
                        .map(details -> new MyRadioTrackInfo(
                                trackDTO.getTitle(), trackDTO.getArtist(),
                                details.getImageUrl(), details.getImageThumbnailUrl(),
                                trackDTO))
                        .onErrorResumeNext(Observable.just(info)))
                .cast(ITrackInfo.class);
    }

    public Observable<Tracklist> getTracklist(Brand brand) {
        if (mTracklist == null) {
            LOG.d("DIG-2876: Creating new tracklist for " + brand);
            mTracklist = createTracklistObservable(brand);
        }
        return mTracklist;
    }

    @Deprecated
    @Override
    public Observable<Tracklist> getTracklist() {
        // Works only after getTracklist(Brand) has built the stream, since no brand is available
        // here to build it.
        LOG.w("DIG-2876: MyRadioTracklistModel.getTracklist() called without brand argument!");
        if (mTracklist == null) {
            throw new RuntimeException("Bad Brand!");
        }
        return mTracklist;
    }
}
