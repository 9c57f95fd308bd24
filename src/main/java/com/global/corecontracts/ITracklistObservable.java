package com.global.corecontracts;

import com.global.guacamole.playback.tracks.models.Tracklist;

import rx.Observable;

/**
 * A Java getter, so Kotlin implementers override getTracklist() and Kotlin callers read it as
 * `tracklist`.
 */
public interface ITracklistObservable {
    /**
     * This is rx.Observable, a different type from the io.reactivex Flowable and Single the DAOs
     * return.
     */
    Observable<Tracklist> getTracklist();
}
