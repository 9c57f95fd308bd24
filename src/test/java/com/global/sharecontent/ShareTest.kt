/*
 * Plays an episode, opens the full player from the playbar, taps share, and reads the intent the
 * app started. That intent is a chooser wrapping an ACTION_SEND whose text names the show and
 * links to the episode under the configured server address. Sharing is switched on first, because
 * it is off by default.
 */
package com.global.sharecontent

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.global.configuration.ui.ShareContentTypeConfigurationHelper
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.global.podcasts.views.episodedetail.PodcastEpisodeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.shown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest : AppRun() {

    // Sharing is a developer switch, off by default; its only switch is the debug panel's,
    // which no screen of this build opens (SettingsActivity.openDebug has no caller), so the test
    // flips it as that switch does.
    @Test
    fun `the full player shares the playing episode's link`() {
        val main = start()
        // Called once and before any screen is opened, since it flips the switch and a second call
        // would turn sharing off again.
        ShareContentTypeConfigurationHelper.toggleShare()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.podcasts
        tap(viewWithText(main, "The Quiet Hour"))
        tap(shown(main, "Writing by the sea"))
        val episode = until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? PodcastEpisodeFragment }
        tap(until { episode.view?.findViewById<View>(R.id.play_button)?.takeIf { it.isShown } })

        // The playbar opens the full player, whose share button opens the system's share sheet.
        tap(until { main.findViewById<View>(R.id.playbar)?.takeIf { it.isShown } })
        val player = next() as ExpandedPlaybarActivity
        tap(until { player.findViewById<View>(R.id.share_button)?.takeIf { it.isShown } })
        // The intent read here is the one the share button started, and it must be the chooser.
        val sheet = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The chooser carries the actual send intent as its EXTRA_INTENT extra, so the action and
        // text are checked on that inner intent.
        val shared = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The base comes from the same preference the app reads; it is joined directly with
        // "podcasts/...", so it must end with a slash for the expected link to match.
        val server = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)
        assertEquals("Check out this episode: The Quiet Hour ${server}podcasts/p1/episodes/p1e1", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
