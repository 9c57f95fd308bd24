/*
 * Tests the Room database in two ways. A fresh in-memory build must report schema version 17 and
 * round-trip a playback position through the episode positions DAO. A version 4 file written with
 * a plain SQLite helper must come through the migrations to version 17 with its row when the
 * database is resolved from the Koin db module. Koin is stopped after each test, so the next
 * startKoin call can start a new container.
 */
package com.global.db

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.global.db.migrations.GLOBAL_DB_MIGRATION_3_4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// GuacamoleApplication, the manifest's, is not in the build yet
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class GlobalPlayerDbTest {

    /**
     * The Robolectric application supplies the context for both the in-memory builder and the
     * on-disk helper.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a new database opens at version 17 and keeps a playback position`() {
        // Main-thread queries are allowed because the test calls the DAO directly on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(app, GlobalPlayerDb::class.java).allowMainThreadQueries().build()

        // Opening the writable database creates the schema, and its version must match the one the
        // database declares.
        assertEquals(17, db.openHelper.writableDatabase.version)
        db.episodePositionsDao().insert(EpisodePositionEntity("ep1", 10L, 100L))
        // Only the position changes; the duration of 100 inserted with the row is expected to stay
        // the same.
        db.episodePositionsDao().updatePosition("ep1", 42L)
        assertEquals(listOf(EpisodePositionEntity("ep1", 42L, 100L)),
            db.episodePositionsDao().loadPositionByEpisodeId("ep1").blockingFirst())
        db.close()
    }

    @Test
    fun `a version 4 database is migrated to 17 with its rows`() {
        // The file is created under DATABASE_NAME, and the later Koin-provided database reads the
        // inserted row, so both must refer to the same file.
        val v4 = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name(DATABASE_NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(4) {
                    // On an empty file, running the 3 to 4 migration builds the version 4 tables,
                    // including radio_positions, which the insert below writes to.
                    override fun onCreate(db: SupportSQLiteDatabase) = GLOBAL_DB_MIGRATION_3_4.migrate(db)
                    // The helper only ever creates this file fresh at version 4, so there is
                    // nothing to upgrade.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        // The row uses the old column names; the migrations must carry it into the episode
        // positions table.
        v4.writableDatabase.execSQL(
            "INSERT INTO radio_positions (LISTEN_AGAIN_EPISODE_ID, EPISODE_POSITION) VALUES (?, ?)",
            arrayOf<Any>("ep1", 1234L)
        )
        // The helper is closed so that Room can open the same file and run its upgrade from
        // version 4.
        v4.close()

        // Resolving the database from dbModule opens the version 4 file, so it has to be migrated
        // before the DAO can read it.
        val db = startKoin { androidContext(app); modules(dbModule) }.koin.get<GlobalPlayerDb>()

        // No download row holds ep1, so its duration comes over as -1.
        assertEquals(listOf(EpisodePositionEntity("ep1", 1234L, -1L)),
            db.episodePositionsDao().loadPositionByEpisodeId("ep1").blockingFirst())
    }
}
