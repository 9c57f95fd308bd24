/*
 * Builds a catch-up episode whose end date lies a given number of days before now, then runs it
 * through ExpiryDateMapper and then HasExpiredMapper, so expiry is checked end to end from end
 * date to flag.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

class EpisodeExpiryTest {

    private fun hasExpired(endedDaysAgo: Long): Boolean {
        // The end date is measured back from the current clock, so six and eight days sit one day
        // either side of the seven-day limit.
        val episode = CatchUpEpisode(endDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(endedDaysAgo)))
        return HasExpiredMapper.apply(ExpiryDateMapper.apply(episode))
    }

    @Test
    fun `an episode stays available for seven days after it ends`() {
        assertFalse(hasExpired(endedDaysAgo = 6))
        assertTrue(hasExpired(endedDaysAgo = 8))
    }
}
