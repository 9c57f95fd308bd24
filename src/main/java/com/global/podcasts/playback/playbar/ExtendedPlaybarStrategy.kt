/*
 * Builds playbar metadata for podcast playback from stream status events. Only podcast events
 * pass, and consecutive events for the same stream identifier are dropped. Each remaining
 * identifier is resolved to its PodcastStreamModel, whose title, author, reformatted publish date
 * and image URL become a LegacyPlaybarMetadata. getMetadata2 exposes the same RxJava 1 stream as
 * an RxJava 2 Observable.
 */
package com.global.podcasts.playback.playbar

import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.guacamole.playback.playbar.LegacyPlaybarMetadata
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.DateUtils

import hu.akarnokd.rxjava.interop.RxJavaInterop

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import rx.Observable

class ExtendedPlaybarStrategy @Inject constructor(val streamObservable: IStreamObservable) : ILegacyPlaybarStrategy {

    override fun getMetadata(): Observable<LegacyPlaybarMetadata> {
        // Source dates are parsed with UK English month names, so a value like "05 March 2019"
        // must spell the month in English.
        val format = SimpleDateFormat(SOURCE_DATE_FORMAT, Locale.UK)

        return streamObservable.onStreamStatusChanged1()
                .filter { it.streamIdentifier.streamType === StreamType.PODCAST }
                .distinctUntilChanged { it -> it.streamIdentifier }
                .map({ statusEvent -> GenericStreamIdentifier.getModel(statusEvent.streamIdentifier) as PodcastStreamModel })
                .map { model ->
                    val title = model.data.title
                    val author = model.data.author
                    // If publishDate does not match SOURCE_DATE_FORMAT, parse throws
                    // ParseException, and the stream terminates with onError.
                    val date = format.parse(model.data.publishDate)
                    val dateString = DateUtils.formatDateWithDayOrdinalIndicator(date, OUTPUT_DATE_FORMAT)
                    val imageUrl = IImageUrl { model.data.imageUrl }

                    LegacyPlaybarMetadata(title, author, dateString, imageUrl)
                }
    }

    override fun getMetadata2(): io.reactivex.Observable<LegacyPlaybarMetadata> = RxJavaInterop.toV2Observable(getMetadata())

    companion object {
        const val SOURCE_DATE_FORMAT = "dd MMMM yyyy"
        const val OUTPUT_DATE_FORMAT = "EEE d MMM"
    }
}
