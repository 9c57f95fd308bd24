/*
 * Contract for up and down voting, and for observing a track's score by id.
 */
package com.global.myradio.models;

import io.reactivex.Observable;

public interface IMyRadioTrackScoreModel
{
    void voteUp();

    void voteDown();

    Observable<Integer> getScoreObservable(int trackId);
}
