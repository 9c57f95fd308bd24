/*
 * Supplies the track info shown for a MyRadio station, swapping adverts and non-tappable presenter
 * links for the live on-air episode. The episode stream is built once from the live episode
 * source, retried with connectivity-aware backoff, and cached in a field, so later calls reuse it.
 */
package com.global.myradio.models

import com.global.core.schedule.models.ScheduleEpisode
import com.global.core.schedule.utils.EpisodeTrackInfoFactory
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.utils.rx2.mapOptional
import com.global.guacamole.utils.rx2.orElse
import com.global.myradio.injection.MyRadioForegroundScope
import io.reactivex.Observable
import javax.inject.Inject

@MyRadioForegroundScope
class MyRadioLiveEpisodeInfoModel @Inject
constructor(var mLiveEpisodeObservable: ILiveEpisodeObservable,
            var mEpisodeTrackInfoFactory: EpisodeTrackInfoFactory,
            var mRetryHandler: IRetryHandler,
            var mLocalizationModel: ILocalizationModel) {

  private var mMyRadioLiveEpisodeInfo: Observable<ITrackInfo>? = null

  fun getLiveInfoMap(trackInfo: ITrackInfo, brand: Brand?): Observable<ITrackInfo> {
    return if (isReplaceableWithLiveData(trackInfo))
      getMyRadioLiveEpisodeInfo(brand)
    else Observable.just(trackInfo)

  }

  // True for ADVERT tracks, and for PRESENTER_LINK tracks without a presenter link; && binds
  // before ||.
  private fun isReplaceableWithLiveData(trackInfo: ITrackInfo): Boolean {
    return (trackInfo.trackType == TrackType.ADVERT)
        || trackInfo.trackType == TrackType.PRESENTER_LINK && isNotTappable(trackInfo)
  }

  // Requires the track to be a MyRadioTrackInfo, since the cast fails for any other type.
  private fun isNotTappable(trackInfo: ITrackInfo): Boolean {
    // TODO: Hmmm smells a bit
    return (trackInfo as MyRadioTrackInfo).getPresenterLink() == null
  }

  // brand must be non-null, or !! throws. Each present episode becomes a MyRadioTrackInfo with 0
  // as its second argument, and an absent one becomes MyRadioTrackInfo.EMPTY.
  private fun createMyRadioEpisodeinfo(brand: Brand?): Observable<ITrackInfo> {
    return mLiveEpisodeObservable
        .getOnAirEpisode(mLocalizationModel.getCurrentLocalizationId(brand!!))
        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
        .map(mapOptional { episode: ScheduleEpisode -> MyRadioTrackInfo(mEpisodeTrackInfoFactory.createMyRadio(episode), 0) })
        .map<ITrackInfo>(orElse(MyRadioTrackInfo.EMPTY as MyRadioTrackInfo))
  }

  // Only the first call's brand takes effect, because later calls return the cached stream without
  // rebuilding it.
  fun getMyRadioLiveEpisodeInfo(brand: Brand?): Observable<ITrackInfo> {
    val infoMap: Observable<ITrackInfo>
    val currentInfoMap = mMyRadioLiveEpisodeInfo
    if (currentInfoMap == null) {
      infoMap = createMyRadioEpisodeinfo(brand)
      mMyRadioLiveEpisodeInfo = infoMap
    } else {
      infoMap = currentInfoMap
    }
    return infoMap
  }
}
