package com.global.catchup

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.global.configuration.BFF_URL
import com.global.user.existingAccount
import com.global.user.signInWithEmail
import com.global.user.views.signin.SignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.press
import com.sylerio.guacamole.watchAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CatchUpDownloadTest : AppRun() {

    // Downloads ask the signed-out user to sign in first; a failed one is tried again at the next start.
    @Test
    fun `downloads an episode, retrying a failure`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = start()
        existingAccount("ann@example.com", "secret1")
        val title = openEpisode(main)

        // Downloading asks the user to sign in first, then goes on.
        main.findViewById<View>(R.id.download_button)!!.performClick()
        val signIn = next() as SignInActivity
        signInWithEmail(signIn, "ann@example.com", "secret1")
        until { signIn.isFinishing.takeIf { it } }
        shadowOf(main).receiveResult(signIn.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)

        // The system's download manager gets the episode's file, titled as the episode.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val request = until { downloads.getRequest(0) }
        val queued = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        assertTrue(queued.uri.toString(), queued.uri.toString().startsWith(PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null) + "catchup/files/"))
        assertEquals(title, queued.title)

        // The system reports progress, then a failure.
        queued.totalSize = 100
        queued.bytesSoFar = 40
        queued.status = DownloadManager.STATUS_RUNNING
        until { texts(main).takeIf { "Downloading 40%" in it } }
        queued.status = DownloadManager.STATUS_FAILED
        until { texts(main).takeIf { "Download failed" in it } }

        // At the next start the app asks the system for it again; this time the file arrives.
        val next = launch { watchAd(it); false }
        val retried = Shadow.extract<ShadowDownloadManager.ShadowRequest>(until { downloads.getRequest(1) })
        assertEquals(queued.uri, retried.uri)
        File(retried.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(retried.uri.toString()).readBytes())
        retried.status = DownloadManager.STATUS_SUCCESSFUL
        openEpisode(next)
        until { texts(next).takeIf { "Downloaded" in it } }
    }

    // Catch-up tab, the first station, the day before today, its first episode: returns the episode's title.
    private fun openEpisode(main: Activity): String {
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.catchup
        press(until { main.findViewById<RecyclerView>(R.id.brands_list)?.getChildAt(0) })
        press(until { main.findViewById<RecyclerView>(R.id.schedule_days)?.getChildAt(6) })
        val episode = until { main.findViewById<RecyclerView>(R.id.schedule_shows)?.getChildAt(0) }
        val title = texts(main).first { it.startsWith("Smooth Sunrise") }
        press(episode)
        until { main.findViewById<View>(R.id.download_progress)?.takeIf { it.isShown } }
        return title
    }
}
