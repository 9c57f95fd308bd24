/*
 * Keeps a like score per track in the range -5 to 5 and turns votes into reports and score changes
 * for the track at the head of the playlist. voteUp and voteDown push into subjects; each vote
 * takes the current track once, checks the bound, reports to the event model and analytics, then
 * adjusts the stored score. setScore stores a score and publishes it on mTrackScoreSubject, which
 * getScoreObservable filters by track. Reading the current track seeds a track's score from its
 * server value the first time that track is seen.
 */
package com.global.myradio.models;

import com.global.guacamole.Constants;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.types.Logger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioId;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class MyRadioTrackScoreModel implements IMyRadioTrackScoreModel {

    public static final int MIN_SCORE = -5;
    public static final int MAX_SCORE = 5;

    private static final Logger LOG = Logger.FACTORY.create(MyRadioTrackScoreModel.class);

    /**
     * Scores are stored raw and clamped only by getScore; a track with no entry reads as 0.
     */
    private final Map<Integer, Integer> mLikingScores = new HashMap<>();

    private PublishSubject<Pair<Integer, Integer>> mTrackScoreSubject = PublishSubject.create();
    private PublishSubject<Object> mVoteUpSubject = PublishSubject.create();
    private PublishSubject<Object> mVoteDownSubject = PublishSubject.create();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MyRadioId id;
    private MyRadioPlaylistModel playlistModel;
    private Disposable mCurrentTrackSubject;

    public MyRadioTrackScoreModel(MyRadioId id, MyRadioPlaylistModel playlistModel, MyRadioEventModel myRadioEventModel, MyRadioAnalytics myRadioAnalytics, Brand brand) {
        this.id = id;
        this.playlistModel = playlistModel;
        // Each vote subscribes afresh to the playlist and takes its first non-empty head. Seeding
        // in getCurrentTrackObservable runs before the bound check, so a first-seen track is
        // checked against its server score: a server score of 7.4 is stored as 7, reads as 5, so a
        // vote up is filtered out and a vote down stores 4.
        compositeDisposable.add(mVoteUpSubject
                .flatMap(nothing -> getCurrentTrackObservable()
                                .firstOrError()
                                .toObservable()
                )
                .filter(currentTrack -> getScore(currentTrack.getTrackId()) < MAX_SCORE)
                .doOnNext(currentTrack -> LOG.d("VOTE UP"))
                .doOnNext(currentTrack -> myRadioEventModel.reportThumbUp(id, currentTrack))
                .doOnNext(currentTrack -> myRadioAnalytics.voteUpPressed(brand, currentTrack.getTrackId(), currentTrack.getTitle(), currentTrack.getArtist()))
                .subscribe(currentTrack -> {
                    // The score changes only after the reports, and setScore pushes the new value
                    // to score observers.
                    final int trackId = currentTrack.getTrackId();
                    setScore(trackId, getScore(trackId) + 1);
                }));

        compositeDisposable.add(mVoteDownSubject
                .flatMap(nothing -> getCurrentTrackObservable()
                        .firstOrError()
                        .toObservable()
                )
                .filter(currentTrack -> getScore(currentTrack.getTrackId()) > MIN_SCORE)
                .doOnNext(currentTrack -> LOG.d("VOTE DOWN"))
                .doOnNext(currentTrack -> myRadioEventModel.reportThumbDown(id, currentTrack))
                .doOnNext(currentTrack -> myRadioAnalytics.voteDownPressed(brand, currentTrack.getTrackId(), currentTrack.getTitle(), currentTrack.getArtist()))
                .subscribe(currentTrack -> {
                    final int trackId = currentTrack.getTrackId();
                    setScore(trackId, getScore(trackId) - 1);
                }));
    }


    @Override
    public Observable<Integer> getScoreObservable(int trackId) {
        // While the score stream is subscribed, it holds a subscription to the current-track
        // stream so new head tracks get seeded; disposing the score stream disposes it. The
        // starting value is read at subscription, after that subscription is made, then only
        // updates for this track id follow.
        return Observable.using(
                () -> getCurrentTrackObservable().subscribe(),
                currentTrack -> mTrackScoreSubject.startWith(new Pair<>(trackId, getScore(trackId)))
                        .filter(pair -> pair.getFirst() == trackId)
                        .map(Pair::getSecond),
                Disposable::dispose);
    }

    @Override
    public void voteUp() {
        mVoteUpSubject.onNext(Constants.NEXT);
    }

    @Override
    public void voteDown() {
        mVoteDownSubject.onNext(Constants.NEXT);
    }

    private Observable<MyRadioTrackDTO> getCurrentTrackObservable() {
        return playlistModel.getPlaylistObservable(id)
                .distinctUntilChanged()
                .filter(tracks -> !tracks.isEmpty())
                .map(tracks -> tracks.get(0))
                .doOnNext(currentTrack -> {
                    // Seeds only the first time an id is seen, so re-emissions of the playlist do
                    // not overwrite local votes.
                    if (!mLikingScores.containsKey(currentTrack.getTrackId())) {
                        setScore(currentTrack.getTrackId(), Math.round(currentTrack.getUserActions().getScore()));
                    }
                });
    }

    private void setScore(int trackId, Integer score) {
        mLikingScores.put(trackId, score);
        mTrackScoreSubject.onNext(new Pair<>(trackId, score));
    }

    private int getScore(int trackId) {
        // Clamps on read, e.g. a stored -8 reads as -5.
        return mLikingScores.containsKey(trackId) ? Math.min(Math.max(mLikingScores.get(trackId), MIN_SCORE), MAX_SCORE) : 0;
    }

    public void dispose() {
        compositeDisposable.dispose();
    }
}
