/*
 * Turns stream status changes into playbar metadata for catch-up streams. Only catch-up statuses
 * pass, and repeats of the same stream identifier are dropped. Each identifier is resolved to its
 * catch-up model and mapped to a title, a formatted date and an image URL. The RxJava 2 variant
 * wraps the same RxJava 1 chain.
 */
package com.global.catchup.playback.playbar

import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.guacamole.playback.playbar.LegacyPlaybarMetadata
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.DateUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import javax.inject.Inject
import rx.Observable

class CatchUpPlaybarStrategy
@Inject
constructor(val streamObservable: IStreamObservable) : ILegacyPlaybarStrategy {

    companion object {
        const val SOURCE_DATE_FORMAT = "dd MMMM yyyy"
    }

    override fun getMetadata(): Observable<LegacyPlaybarMetadata>
        {
            return streamObservable.onStreamStatusChanged1()
                .filter { it.streamIdentifier.streamType == StreamType.CATCH_UP }
                .distinctUntilChanged { it -> it.streamIdentifier } //ensure it is a new stream else it would update constantly
                .map { it -> GenericStreamIdentifier.getModel(it.streamIdentifier) as CatchUpStreamModel }
                .map {
                    // The subtitle is the episode start date in "EEE d MMM" form with a day
                    // ordinal added by DateUtils.
                    LegacyPlaybarMetadata(
                        title = it.data.title,
                        subtitle = DateUtils.formatDateWithDayOrdinalIndicator(it.data.startDate, "EEE d MMM"),
                        imageUrl = IImageUrl { _ -> it.data.imageUrl })
                }
        }

    // Each subscription to the converted observable runs the same filter and map chain as
    // getMetadata.
    override fun getMetadata2(): io.reactivex.Observable<LegacyPlaybarMetadata>
        = RxJavaInterop.toV2Observable(getMetadata())
}
