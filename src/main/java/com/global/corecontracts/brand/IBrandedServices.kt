/*
 * Bundles the live stream URL, live tracklist and localization models; only localization may be
 * null, so callers must check it.
 */
package com.global.corecontracts.brand

import com.global.corecontracts.playback.ILiveStreamUrlModel
import com.global.corecontracts.playback.ILiveTracklistModel
import com.global.corecontracts.stations.ILocalizationModel

interface IBrandedServices {

    val liveStreamUrlModel: ILiveStreamUrlModel
    val liveTracklistModel: ILiveTracklistModel
    val localizationModel: ILocalizationModel?
}
