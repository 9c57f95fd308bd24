/*
 * Checks the daily clean-up of downloaded catch-up episodes. The test plants two finished
 * downloads straight into the DAO, each with a real file, dated ten days and one day before now.
 * It then makes WorkManager's test driver run the periodic work's next period. The older file must
 * be deleted, and the library must show the show with one episode left.
 */
package com.global.catchup.expire

import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.global.configuration.BFF_URL
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupShowEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.guacamole.download.DownloadState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ExpiredEpisodesTest : AppRun() {

    // A downloaded catch-up episode is kept for seven days from its broadcast.
    @Test
    fun `the daily work deletes downloads past their seven days and keeps the rest`() {
        val main = start()
        // Earlier the listener downloaded two episodes of a show, aired ten days ago and yesterday:
        // the app's downloads table holds them, their files are on the device.
        val old = downloaded(daysAgo = 10)
        val recent = downloaded(daysAgo = 1)
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.downloads
        until { libraryShows(main).singleOrNull()?.takeIf { it.title == "Smooth Sunrise" } }

        // A day on, the device's scheduler runs the app's daily work: the old file goes, the recent one stays.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DELETE_EXPIRED_EPISODES").get().single().id
        // The work runs its next period without waiting for the real interval.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work)
        until { old.takeIf { !it.exists() } }
        // This check comes after the old file is gone, so the run has already happened when the
        // recent file is checked.
        assertTrue(recent.exists())
        until { libraryShows(main).singleOrNull()?.takeIf { it.count == 1 } }
    }

    /**
     * Writes a three-byte file and inserts its show and a finished-download episode row, then
     * returns the file.
     */
    private fun downloaded(daysAgo: Int): File {
        val server = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)!!
        // For example, daysAgo = 10 moves back 864,000,000 ms from now.
        val aired = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo.toLong()))
        // The airing date goes into the id as yyyyMMdd. The same id names the file and the
        // episode's links.
        val id = "66-" + SimpleDateFormat("yyyyMMdd", Locale.UK).format(aired) + "-801"
        val file = File(app.filesDir, id).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val episodes = KoinJavaComponent.get(CatchupEpisodesDao::class.java)
        // The insert runs on its own thread, and join waits for it, so the rows exist before the
        // helper returns.
        thread {
            episodes.insert(CatchupShowEntity("801", "Smooth Sunrise", "Smooth Sunrise on Smooth.", server + "images/show-801.png",
                "SMOOTH", stationName = "Smooth Northvale"),
                CatchupEpisodeEntity(id, "801", aired, Date(aired.time + TimeUnit.HOURS.toMillis(4)), server + "catchup/files/$id",
                    file.path, downloadState = DownloadState.DONE, downloadDate = aired, universalLink = server + "catchup/$id"))
        }.join()
        return file
    }
}
