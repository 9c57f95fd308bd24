/*
 * Unit-tests the presenter's Rx helpers for the downloads listing. One pair keeps only present
 * Optional statuses and then unwraps them. The other pair splits the episode action clicks into
 * two complementary sets.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.guacamole.brand.Brand
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeActionClicked
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import io.reactivex.Observable
import java8.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class DownloadListingPredicatesTest {

    @Test
    fun `only present downloading statuses reach the list`() {
        val running = DownloadingStatus(DownloadState.RUNNING, 40)
        // Two empty Optionals surround one present status, and the list must end as just running.
        // The filter runs before the map, so DownloadingStatusExtractor only ever receives present
        // values.
        val statuses = Observable.just(Optional.empty(), Optional.of(running), Optional.empty<DownloadingStatus>())
            .filter(DownloadingPresentPredicate)
            .map(DownloadingStatusExtractor)
            .toList().blockingGet()
        assertEquals(listOf(running), statuses)
    }

    @Test
    fun `a delete click either opens the dialog or deletes`() {
        // A single finished podcast item is used throughout. With it, the assertions below show
        // the outcome depends only on which click arrives.
        val item = MyDownloadsEpisodeItem(
            downloadManagerId = 1, showType = ShowType.PODCAST, showId = "s", episodeId = "e", filePath = "",
            startDate = Date(), showTitle = "Show", episodeTitle = "Episode", imageUrl = "", remoteUrl = "",
            duration = 0, size = 0, downloadTime = Date(), downloadState = DownloadState.DONE, downloadProgress = 100,
            playProgress = 0, isStreaming = false, expiresAt = null, brand = Brand.GLOBAL
        )
        // values() yields every click constant, so the two assertions cover each one.
        // SHOW_DELETE_DIALOG passes only ShowDeleteDialogFilter, and every other click passes only
        // DeleteDialogActionFilter.
        val clicks = MyDownloadsEpisodeActionClicked.values().toList()
        assertEquals(listOf(MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG), clicks.filter { ShowDeleteDialogFilter(it, item) })
        assertEquals(clicks - MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG, clicks.filter { DeleteDialogActionFilter(it, item) })
    }
}
