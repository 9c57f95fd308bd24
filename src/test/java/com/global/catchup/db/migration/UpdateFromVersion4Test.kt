/*
 * Starts the app on a database that an older version left behind, then drives the one-off
 * migration workers to the end. The custom Application writes a version-4 database and an episode
 * file before the app's own start. The test then signs up, lets WorkManager's test driver release
 * the worker that waits for the network, and checks that each worker succeeded and that the sync's
 * unique work was replaced. Last it checks that the show is in the library and that its episode is
 * in the catch-up tables.
 */
package com.global.catchup.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.global.catchup.db.migration.workers.ConvertShowsIdsWorker
import com.global.catchup.db.migration.workers.EnableAutoFetchWorker
import com.global.catchup.db.migration.workers.MigrateEpisodesWorker
import com.global.catchup.db.migration.workers.SubscribeWorker
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.migrations.GLOBAL_DB_MIGRATION_3_4
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app updated over an older version's database (version 4), which holds a subscribed
 * catch-up show and a downloaded episode of it: Room's migrations and the app's one-off chain of
 * workers bring them into the catch-up tables and the library, and switch the sync on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UpdateFromVersion4Test.UpdatedApp::class)
class UpdateFromVersion4Test : AppRun(), KoinComponent {

    /** The device as the older version left it: its database, and the episode's file. */
    class UpdatedApp : AppRun.App() {
        override fun onCreate() {
            // The download row below points at this file, so the episode it describes exists on
            // the device.
            val file = File(filesDir, "smooth-sunrise.mp3").apply { writeText("audio") }
            // Opening a new file with a version-4 callback builds the schema that the 3-to-4
            // migration creates and marks the file as version 4.
            val v4 = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(this)
                .name("globalplayer").callback(object : SupportSQLiteOpenHelper.Callback(4) {
                    override fun onCreate(db: SupportSQLiteDatabase) = GLOBAL_DB_MIGRATION_3_4.migrate(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build())
            v4.writableDatabase.apply {
                // The values are positional: 5 for radio_subscriptions and 14 for radio_downloads.
                // They must match those tables' columns in number and order.
                execSQL("INSERT INTO radio_subscriptions VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("la-801", 801, "SMOOTH", "Smooth Sunrise", "801"))
                execSQL("INSERT INTO radio_downloads VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any>("la-801-1", "la-801",
                    801, "SMOOTH", "Smooth Sunrise", "801", System.currentTimeMillis() - 86_400_000L, 5, 4_000, "http://old.example/801-1.mp3",
                    7L, 1, System.currentTimeMillis() - 80_000_000L, file.path))
            }
            // The database is written and closed before super.onCreate, so the app's own start
            // finds it at version 4 and migrates from there.
            v4.close()
            super.onCreate()
        }
    }

    @Test
    fun `an older database's subscription and download end in the library, and the sync is on`() {
        val main = start()
        signUp()
        val work = WorkManager.getInstance(app)
        // single() needs exactly one piece of work under each worker's tag.
        fun state(worker: Class<*>) = work.getWorkInfosByTag(worker.name).get().single().state
        // This is the id of the unfinished work in the sync's unique queue. Replacing that work
        // gives it a new id.
        fun autoFetch() = work.getWorkInfosForUniqueWork("AUTOFETCH_SUBSYNC").get().single { !it.state.isFinished }.id
        // The id is taken before the workers run, so the check at the end can see that the sync
        // was replaced.
        val autoFetchBefore = autoFetch()
        // The legacy ids are converted at once; subscribing waits for the network, which the device has.
        until { state(ConvertShowsIdsWorker::class.java).takeIf { it == WorkInfo.State.SUCCEEDED } }
        // The test WorkManager does not judge constraints by itself, so the subscribe worker is
        // released here.
        WorkManagerTestInitHelper.getTestDriver(app)!!
            .setAllConstraintsMet(work.getWorkInfosByTag(SubscribeWorker::class.java.name).get().single().id)
        // The wait only needs the last worker to finish in any state; the checks below then name
        // any worker that didn't succeed.
        until { state(EnableAutoFetchWorker::class.java).takeIf { it.isFinished } }
        listOf(SubscribeWorker::class.java, MigrateEpisodesWorker::class.java, EnableAutoFetchWorker::class.java)
            .forEach { assertEquals(it.simpleName, WorkInfo.State.SUCCEEDED, state(it)) }
        assertNotEquals(autoFetchBefore, autoFetch())

        // The show is in My Library, with its downloaded episode in the catch-up tables.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.downloads
        val library = until { libraryShows(main).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Smooth Sunrise"), library.map { it.title })
        // Room does not query on the main thread by default, so the query runs on io and the test
        // blocks for its result.
        val episode = get<CatchupEpisodesDao>().loadEpisodeById("la-801-1").subscribeOn(Schedulers.io()).blockingGet()
        // The migrated episode must belong to the show that the library lists.
        assertEquals(library.single().showId, episode.showId)
    }
}
