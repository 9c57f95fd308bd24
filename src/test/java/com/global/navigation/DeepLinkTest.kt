/*
 * Checks an external episode link end to end: the package manager resolves the VIEW intent to the
 * splash screen, the splash is built with that intent, and the test follows the next screen into
 * the main screen and waits for the episode fragment and its description.
 */
package com.global.navigation

import android.content.Intent
import android.net.Uri
import com.global.podcasts.views.episodedetail.PodcastEpisodeFragment
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.main.views.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppRun() {

    @Test
    fun `a shared episode link opens the app on that episode`() {
        start()
        // The user taps a link to an episode elsewhere: the system hands it to the app's splash.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamhub.example/podcasts/p1/episodes/p1e2"))
        // resolveActivity with no flags returns null when no activity claims the link, so the !!
        // fails the test at this point if that activity stops claiming the URL.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, handler.name)
        Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(app, handler.name)).setup().also { screens += it }

        val main = next() as MainActivity
        until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? PodcastEpisodeFragment }
        viewWithText(main, "The first piano: an episode of The Quiet Hour.")
    }
}
