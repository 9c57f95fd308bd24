/*
 * Walks one episode download through the app and the platform's DownloadManager shadow. The test
 * plays the system's part: it sets progress and status on the queued request, writes the file and
 * sends the completion broadcast, and it checks what the app shows and notifies at each stage. The
 * download icon leads to sign-in and then to a mobile-data confirmation before anything is queued,
 * so request 0 only exists after the positive button is tapped. The finished download's
 * notification is then followed to the show's downloads screen.
 */
package com.global.podcasts

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import com.global.podcasts.views.episodedetail.PodcastEpisodeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.newAccount
import com.sylerio.guacamole.shown
import com.sylerio.guacamole.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PodcastDownloadTest : AppRun() {

    // On mobile data the user confirms first; the system's finished download is
    // announced, and the announcement opens the show's downloads.
    @Test
    fun `downloads an episode, then notifies`() {
        val main = start()
        newAccount("ann@example.com", "secret1")
        // Setting selectedItemId switches tabs as a tap on the bar would.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.podcasts
        tap(viewWithText(main, "The Quiet Hour"))
        tap(shown(main, "Writing by the sea"))
        val episode = until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? PodcastEpisodeFragment }
        tap(until { episode.view?.findViewById<View>(R.id.download_icon)?.takeIf { it.isShown } })
        // The download tap first leads to the sign-in screen, where signIn finishes with the same
        // credentials; only after that does the confirmation dialog appear.
        signIn(next(), "ann@example.com", "secret1")
        val dialog = until { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals("Download over mobile data?", shadowOf(dialog).title)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))

        // The system's download manager gets the episode's file, titled as the episode, and reports progress.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // getRequest(0) is null until the app enqueues a request, so the wait ends on the first
        // one; its shadow exposes the fields the app reads back.
        val queued = shadowOf(until { downloads.getRequest(0) })
        assertTrue(queued.uri.toString(), queued.uri.toString().endsWith("/podcasts/audio/p1e1"))
        assertEquals("Writing by the sea", queued.title)
        // With 25 of 100 bytes done, the app shows 25 / 100 = 25%, which is the "Downloading 25%"
        // text awaited below.
        queued.totalSize = 100
        queued.bytesSoFar = 25
        queued.status = DownloadManager.STATUS_RUNNING
        until { texts(main).takeIf { "Downloading 25%" in it } }

        // The system finishes it and says so; the app announces it.
        File(queued.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(queued.uri.toString()).readBytes())
        queued.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, queued.id))
        until { texts(main).takeIf { "Downloaded" in it } }
        // Its show is followed then; the episode stays downloaded (a follow brings only newer episodes).
        back()
        tap(viewWithText(main, "Subscribe"))
        until { texts(main).takeIf { "Unsubscribe" in it } }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is picked by a channel id ending in ".downloads", so other
        // notifications posted meanwhile are ignored.
        val notification = until { notifications.allNotifications.firstOrNull { it.channelId.endsWith(".downloads") } }
        assertEquals("The Quiet Hour", shadowOf(notification).contentTitle)
        assertEquals("Downloaded", shadowOf(notification).contentText)

        // Its tap opens the show's downloads, over My Library.
        notification.contentIntent.send()
        idle()
        // generateSequence takes started intents until nextStartedActivity returns null; the main
        // screen must be among them, and the show's downloads screen must appear exactly once, or
        // single fails.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.component?.className == MainActivity::class.java.name })
        val showDownloads = open(started.single { it.component?.className == MyDownloadsShowActivity::class.java.name })
        viewWithText(showDownloads, "Writing by the sea")
        viewWithText(showDownloads, "Thursday 2nd May")
    }
}
