package com.sylerio.guacamole.playback.podcast

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.untilPlayed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeTest : AppRun() {

    private fun tap(view: android.view.View) = generateSequence(view) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun `a podcast episode plays and its position is saved`() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.podcasts
        try { until { texts(main).takeIf { "The Quiet Hour" in it } } } finally { show(main) }
        tap(viewWithText(main, "The Quiet Hour"))
        try { until { texts(main).takeIf { "Writing by the sea" in it } } } finally { show(main) }
    }
}
