/*
 * Holds the ordered track queue for one MyRadio id and publishes each new list through a
 * BehaviorSubject. Every mutation builds a new unmodifiable list and swaps it into
 * mCurrentPlaylist, so published lists are never changed afterwards. Tracks can be replaced,
 * appended, inserted behind the current head, popped, or removed by id or type. Phantom tracks sit
 * in the list but are filtered out by the valid playlist observable, which the replenishing
 * service reads.
 */
package com.global.myradio.models;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.types.Logger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioId;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import kotlin.collections.CollectionsKt;

/**
 * Holds the ordered track queue of a MyRadio station and publishes every change.
 * Phantom tracks are kept out of the valid playlist.
 */

public class MyRadioPlaylist {

    /**
     * Starts with an empty list, so new subscribers get the current playlist right away.
     */
    private final BehaviorSubject<List<MyRadioTrackDTO>> mListSubject = BehaviorSubject.createDefault(new LinkedList<>());
    private final Observable<List<MyRadioTrackDTO>> mPlaylistObservable;
    /**
     * Built lazily by getValidPlaylistObservable and then reused.
     */
    private Observable<List<MyRadioTrackDTO>> mValidPlaylistObservable = null;

    private MyRadioId myRadioId;
    private Brand brand;
    private MyRadioEventModel mEventModel;
    private MyRadioAnalytics analytics;

    /**
     * The first element is the head of the queue, which pop removes.
     */
    private List<MyRadioTrackDTO> mCurrentPlaylist = new LinkedList<>();

    /**
     * Tracks excluded from the valid playlist. They are compared by equals.
     */
    private List<MyRadioTrackDTO> mPhantomTracks = new LinkedList<>();

    private static final Logger LOG = Logger.FACTORY.create(MyRadioPlaylist.class);

    public MyRadioPlaylist(MyRadioId myRadioId, Brand brand, MyRadioEventModel eventModel, MyRadioAnalytics analytics) {
        this.myRadioId = myRadioId;
        this.brand = brand;
        mPlaylistObservable = mListSubject;
        mEventModel = eventModel;
        this.analytics = analytics;
    }



    /**
     * Copies the input, so later changes to the caller's collection do not affect the playlist.
     */
    public void setAll(Collection<MyRadioTrackDTO> tracks) {
        LOG.d("DIG-2876: Playlist.setAll(" + tracks.size() + " tracks)");
        synchronized (this) {
            final List<MyRadioTrackDTO> newTracks = new ArrayList<>();
            newTracks.addAll(tracks);
            mCurrentPlaylist = Collections.unmodifiableList(newTracks);
            mListSubject.onNext(mCurrentPlaylist);
        }
    }

    /**
     * Appends only tracks not already present. For example, current [A,B] plus [B,C] gives
     * [A,B,C].
     */
    public void addAll(Collection<MyRadioTrackDTO> myRadioTrackDTOS) {
        LOG.d("DIG-2876: Playlist.addAll(" + myRadioTrackDTOS.size() + " tracks) " + this.toString());
        synchronized (this) {
            List<MyRadioTrackDTO> collect = StreamSupport.stream(myRadioTrackDTOS).collect(Collectors.toList());
            collect.removeAll(mCurrentPlaylist);
            collect.addAll(0, mCurrentPlaylist);
            mCurrentPlaylist = Collections.unmodifiableList(collect);
            mListSubject.onNext(mCurrentPlaylist);
        }
    }

    /**
     * Keeps the current head first, puts new tracks before the rest, then sorts so presenter links
     * follow adverts. For example, current [A,B,C] plus [X] gives [X,B,C], and with A restored in
     * front, [A,X,B,C]. When the playlist is empty, the new tracks are used as given.
     */
    public void addInFront(Collection<MyRadioTrackDTO> myRadioTrackDTOS) {
        LOG.d("DIG-2876: Playlist.addInFront(" + myRadioTrackDTOS.size() + " tracks) " + this.toString());
        synchronized (this) {
            List<MyRadioTrackDTO> collect = StreamSupport.stream(myRadioTrackDTOS).collect(Collectors.toList());
            collect.removeAll(mCurrentPlaylist);
            if (!mCurrentPlaylist.isEmpty()) {
                collect.addAll((mCurrentPlaylist.subList(1, mCurrentPlaylist.size())));
                collect = StreamSupport.stream(collect)
                        .sorted((t1, t2) -> sortPresenterLinkToEndOfAds(t1, t2))
                        .collect(Collectors.toList());
                collect.add(0, mCurrentPlaylist.get(0));
            }
            mCurrentPlaylist = Collections.unmodifiableList(collect);
            mListSubject.onNext(mCurrentPlaylist);
        }
    }

    /**
     * Returns false when nothing was removed, or when removing the head left the playlist empty.
     */
    public synchronized boolean pop() {
        if (mCurrentPlaylist.isEmpty()) {
            return false;
        } else {
            synchronized (this) {
                mCurrentPlaylist = Collections.unmodifiableList(mCurrentPlaylist.subList(1, mCurrentPlaylist.size()));
                mListSubject.onNext(mCurrentPlaylist);
            }
            return !mCurrentPlaylist.isEmpty();
        }
    }

    /**
     * Resets the phantom list too, so nothing is filtered from later emissions.
     */
    public void clear() {
        LOG.d("DIG-2876: Playlist.clear(" + mCurrentPlaylist.size() + " tracks) " + this.toString());
        synchronized (this) {
            mPhantomTracks = Collections.emptyList();
            mCurrentPlaylist = Collections.emptyList();
            mListSubject.onNext(mCurrentPlaylist);
        }
    }


    /**
     * Records the phantom set, removes those tracks without publishing, then addAll appends them
     * at the end and publishes once.
     */
    public void setPhantomTracks(List<MyRadioTrackDTO> availableTracks) {
        mPhantomTracks = Collections.unmodifiableList(availableTracks);
        removePhantomTracksFromPlaylist(availableTracks);
        addAll(availableTracks);
    }


    /**
     * Removes the first track with the given id, if any. The skip report and analytics run inside
     * the lock.
     */
    public void removeTrack(int trackId) {
        synchronized (this) {
            StreamSupport.stream(mCurrentPlaylist)
                    .filter(myRadioTrackDTO -> myRadioTrackDTO.getId() == trackId)
                    .findFirst()
                    .ifPresent(myRadioTrackDTO ->removeTrack(myRadioTrackDTO));
        }
    }

    private void removeTrack(MyRadioTrackDTO track) {
        List<MyRadioTrackDTO> playlist = new ArrayList<>(mCurrentPlaylist);
        playlist.remove(track);
        mCurrentPlaylist = Collections.unmodifiableList(playlist);
        mListSubject.onNext(mCurrentPlaylist);
        mEventModel.reportSkip(myRadioId, track, 0);
        analytics.trackRemoved(brand, track.getId(), track.getTitle(), track.getArtist());
    }

    /**
     * Removes the given tracks from the current playlist without publishing the change.
     *
     * @param availableTracksFromApi the tracks to remove
     */
    private void removePhantomTracksFromPlaylist(List<MyRadioTrackDTO> availableTracksFromApi) {
        // The copy is made outside the lock. Only the swap of the list is synchronized.
        List<MyRadioTrackDTO> playlist = new ArrayList<>(mCurrentPlaylist);
        playlist.removeAll(availableTracksFromApi);
        synchronized (this) {
            mCurrentPlaylist = Collections.unmodifiableList(playlist);
        }
    }


    /**
     * mPhantomTracks is read on every emission, so a later setPhantomTracks changes the filtering
     * from the next emission on.
     */
    private Observable<List<MyRadioTrackDTO>> createValidPlaylistObservable() {
        // Phantom tracks are filtered out of every emitted playlist
        return mListSubject.map(list -> CollectionsKt.filter(list, track -> !mPhantomTracks.contains(track)));
    }

    /**
     * Removes every track of the given type and publishes once. The emission happens outside the
     * lock, using the list captured inside it.
     */
    public void removeAllOfType(TrackType trackType) {
        List<MyRadioTrackDTO> playlist = new ArrayList<>(mCurrentPlaylist);
        List<MyRadioTrackDTO> typedTracks = (StreamSupport.stream(playlist)
                .filter(track -> track.getType() == trackType)
                .collect(Collectors.toList()));
        playlist.removeAll(typedTracks);
        List<MyRadioTrackDTO> updatedPlaylist;
        synchronized (this) {
            mCurrentPlaylist = Collections.unmodifiableList(playlist);
            updatedPlaylist = mCurrentPlaylist;
        }
        mListSubject.onNext(updatedPlaylist);
    }

    /**
     * A null type counts as UNKNOWN. A PRESENTER_LINK compared with an ADVERT returns 1, so it
     * sorts after the advert. Every other pair returns 0, so those tracks keep their order.
     */
    private int sortPresenterLinkToEndOfAds(MyRadioTrackDTO t1, MyRadioTrackDTO t2) {
        switch (t1.getType() == null ? TrackType.UNKNOWN : t1.getType()) {
            case PRESENTER_LINK:
                return TrackType.ADVERT.equals(t2.getType()) ? 1 : 0;
            case ADVERT:
                return TrackType.PRESENTER_LINK.equals(t2.getType()) ? -1 : 0;
            default:
                return 0;
        }
    }


    /**
     * Package-private unfiltered feed, which still includes phantom tracks.
     */
    Observable<List<MyRadioTrackDTO>> getPlaylistObservable() {
        return mPlaylistObservable;
    }

    /**
     * Creates the filtered observable on first call and returns the same instance afterwards.
     */
    public Observable<List<MyRadioTrackDTO>> getValidPlaylistObservable() {
        if (mValidPlaylistObservable == null) {
            mValidPlaylistObservable = createValidPlaylistObservable();
        }
        return mValidPlaylistObservable;
    }

}
