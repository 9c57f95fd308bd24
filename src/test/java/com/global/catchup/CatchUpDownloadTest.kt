/*
 * The test plays the system's part in the download through Robolectric's shadow DownloadManager.
 * It reads each request the app enqueues, then sets its size, bytes and status and checks the text
 * the episode screen shows in response. A retry is recognised as a second request, at index 1, for
 * the same URI.
 */
package com.global.catchup

import android.Manifest
import android.app.DownloadManager
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.relaunch
import com.sylerio.guacamole.watchAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CatchUpDownloadTest : AppRun() {

    // Downloading asks the signed-out user to sign in first; a failed download is tried
    // again at the next start.
    @Test
    fun `downloads an episode, retrying a failure`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = start()
        val title = downloadCatchUpEpisode(main)

        // The system's download manager gets the episode's file, titled as the episode.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Index 0 is the first request the app enqueued; the wait ends once it exists.
        val queued = shadowOf(until { downloads.getRequest(0) })
        val server = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)
        assertTrue(queued.uri.toString(), queued.uri.toString().startsWith(server + "catchup/files/"))
        assertEquals(title, queued.title)

        // The system reports progress, then a failure.
        queued.totalSize = 100
        queued.bytesSoFar = 40
        queued.status = DownloadManager.STATUS_RUNNING
        until { texts(main).takeIf { "Downloading 40%" in it } }
        queued.status = DownloadManager.STATUS_FAILED
        until { texts(main).takeIf { "Download failed" in it } }

        // At the next start the app asks the system for it again; this time the file arrives.
        val next = relaunch { watchAd(it); false }
        // The retry must be a new request, and it must ask for the same file.
        val retried = shadowOf(until { downloads.getRequest(1) })
        assertEquals(queued.uri, retried.uri)
        // The shadow manager transfers nothing, so the test fetches the file itself and writes it
        // at the request's destination, creating the folders first, before reporting success.
        File(retried.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(retried.uri.toString()).readBytes())
        retried.status = DownloadManager.STATUS_SUCCESSFUL
        openCatchUpEpisode(next)
        until { texts(next).takeIf { "Downloaded" in it } }
    }

    @Test
    fun `a failed download is tried again when the app's screen comes back`() {
        val main = start()
        downloadCatchUpEpisode(main)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val queued = shadowOf(until { downloads.getRequest(0) })
        queued.status = DownloadManager.STATUS_FAILED
        until { texts(main).takeIf { "Download failed" in it } }

        // Another screen covers the main one, then goes.
        tap(viewWithText(main, "Settings"))
        // The settings screen opens; going back returns to the main screen, which must then
        // enqueue the retry.
        next()
        back()
        // The retried request must have the same URI as the failed one.
        assertEquals(queued.uri, shadowOf(until { downloads.getRequest(1) }).uri)
    }
}
