/*
 * Publishes the track info shown for the live stream. While the brand's current localization has
 * an on-air episode, the episode track-info factory builds the entry. Otherwise a song-type entry
 * carrying the station's tag line is built from the localization details. The chain is assembled
 * once, on first request, and then cached. All four dependencies are set on fields after
 * construction, so nothing here may run before injection finishes.
 */
package com.sylerio.guacamole.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.rx.RxMappersKt;
import com.sylerio.guacamole.live.injection.LiveForegroundScope;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import javax.inject.Inject;

import rx.Observable;

@LiveForegroundScope
public class LiveTrackInfoModel {
  private static final Logger LOG = Logger.FACTORY.create(LiveTrackInfoModel.class);

  @Inject Brand mBrand;
  @Inject ILiveEpisodeObservable mLiveEpisodeObservable;
  @Inject ILocalizationModel mLocalizationModel;
  @Inject EpisodeTrackInfoFactory mEpisodeTrackInfoFactory;

  /**
   * Null until the first getStationTrackInfoObservable call, which builds the chain; every later
   * call returns that same chain.
   */
  private Observable<ITrackInfo> mStationTrackInfoObservable = null;

  @Inject
  LiveTrackInfoModel() {

  }

  /**
   * switchMap drops the previous inner source on each new episode emission, so a fallback
   * subscription to the details stream ends once an episode appears. replay(1).refCount() shares
   * one upstream among subscribers, hands a late subscriber the latest value, and cancels upstream
   * when the last subscriber leaves.
   */
  private Observable<ITrackInfo> createStationTrackInfoObservable(){
    // The localization id is read here, once, when the chain is assembled, so the cached chain
    // keeps that id even if the current localization changes later.
    return mLiveEpisodeObservable.getOnAirEpisode1(mLocalizationModel.getCurrentLocalizationId(mBrand))
            .map(RxMappersKt.mapOptional(mEpisodeTrackInfoFactory::createLive))
            // Without an on-air episode, fall back to the station's tag line
            .switchMap(opt -> opt
                  .map(trackInfo -> Observable.<ITrackInfo>just(trackInfo))
                  .orElse(RxJavaInterop.toV1Observable(
                          mLocalizationModel.getDetailsObservable(mBrand),
                          BackpressureStrategy.BUFFER)
                          .map(localizationDetailsDTO -> localizationDetailsDTO.getStation())
                          .map(station -> new TrackInfo(
                                  StreamType.LIVE,
                                  station.getTagLine(),
                                  "",
                                  "",
                                  "",
                                  false,
                                  TrackType.SONG
                          )))
            ).replay(1).refCount();
  }

  public Observable<ITrackInfo> getStationTrackInfoObservable() {
    // Building lazily rather than in the constructor matters because the injected fields are still
    // null while the constructor runs.
    if (null == mStationTrackInfoObservable) {
      mStationTrackInfoObservable = createStationTrackInfoObservable();
    }
    return mStationTrackInfoObservable;
  }
}
