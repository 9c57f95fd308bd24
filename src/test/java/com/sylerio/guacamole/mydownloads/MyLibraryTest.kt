/*
 * Covers My Library's two tabs. A downloaded catch-up episode makes its show appear in the
 * downloads tab; the show's page counts its episodes in the delete action and loses them all after
 * confirmation. A followed podcast appears in the second tab and leaves it once it is unfollowed.
 * The ViewPager's page index chooses the tab, with 1 being the podcasts list.
 */
package com.sylerio.guacamole.mydownloads

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.global.catchup.downloadCatchUpEpisode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.newAccount
import com.sylerio.guacamole.shown
import com.sylerio.guacamole.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyLibraryTest : AppRun() {

    @Test
    fun `My Library lists a downloaded show, and the show's page its episodes and actions`() {
        val main = start()
        // Downloading asks for sign-in first; signed in, the download starts.
        val episode = downloadCatchUpEpisode(main)

        // The show is listed under the title of its downloaded episode.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.downloads
        // The row is found by the episode title that downloadCatchUpEpisode returns, searched for
        // within the pager.
        tap(viewWithText(until { main.findViewById<ViewPager>(R.id.pager) }, episode))
        val show = next()
        assertEquals(MyDownloadsShowActivity::class.java, show.javaClass)
        // The episode count is read from the list's laid-out children, so the waits expect 1
        // before subscribing and 2 after.
        until { show.findViewById<RecyclerView>(R.id.episode_list)!!.childCount.takeIf { it == 1 } }
        viewWithText(show, "[Navigate up]")
        viewWithText(show, "Delete all (1)")
        // Subscribed, the show's newest episode comes too (automatic downloads are on at first).
        tap(viewWithText(show, "Subscribe"))
        until { texts(show).takeIf { "Unsubscribe" in it } }
        until { show.findViewById<RecyclerView>(R.id.episode_list)!!.childCount.takeIf { it == 2 } }
        // The label counts the downloaded episodes: it reads 2 once the subscription has added the
        // newest episode.
        tap(viewWithText(show, "Delete all (2)"))
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog's decor view holds its title, message and both buttons, and their texts are
        // compared in that order.
        assertEquals(listOf("Delete all", "Delete all downloaded episodes of this show?", "Delete", "Cancel"), texts(dialog))
        // With its last episodes deleted, the page empties.
        tap(viewWithText(dialog, "Delete"))
        until { texts(show).takeIf { "No downloaded shows" in it } }
        assertEquals(0, show.findViewById<RecyclerView>(R.id.episode_list)!!.childCount)
    }

    // Following a podcast needs sign-in; the followed show is in My Library until unfollowed.
    @Test
    fun `My Library's podcasts tab lists a show followed after signing in`() {
        val main = start()
        newAccount("ann@example.com", "secret1")
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!
        bar.selectedItemId = R.id.podcasts
        until { texts(main).takeIf { "The Quiet Hour" in it } }
        tap(viewWithText(main, "The Quiet Hour"))
        // This first Subscribe tap leads to sign-in instead of following, so the tap is repeated
        // after signIn.
        tap(viewWithText(main, "Subscribe"))
        // Following asks for sign-in first; signed in, the listener taps again.
        signIn(next(), "ann@example.com", "secret1")
        tap(viewWithText(main, "Subscribe"))
        until { texts(main).takeIf { "Unsubscribe" in it } }

        bar.selectedItemId = R.id.downloads
        val library = until { main.findViewById<ViewPager>(R.id.pager) }
        // Page index 1 is the pager's podcasts tab.
        library.currentItem = 1
        tap(viewWithText(library, "The Quiet Hour"))
        assertEquals(MyDownloadsShowActivity::class.java, next().javaClass)

        // Unfollowed from its page, it leaves My Library.
        back()
        bar.selectedItemId = R.id.podcasts
        tap(shown(main, "The Quiet Hour"))
        tap(viewWithText(main, "Unsubscribe"))
        until { texts(main).takeIf { "Subscribe" in it } }
        bar.selectedItemId = R.id.downloads
        // The pager is looked up again after returning to the downloads tab, and then set to index
        // 1.
        until { main.findViewById<ViewPager>(R.id.pager) }.currentItem = 1
        until { texts(main).takeIf { "No downloaded podcasts" in it } }
    }
}
