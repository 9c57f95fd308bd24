/*
 * Registers a Koin module that builds one Room database file named globalplayer and hands out its
 * DAOs. The database is a single, so Koin builds it on the first request and reuses it afterwards.
 * Each DAO single resolves that same instance with get, so every DAO works on one database object.
 * The migrations are registered before build because Room consults them when it first opens the
 * file and finds an older stored version.
 */
package com.global.db

import androidx.room.Room
import com.global.db.migrations.GLOBAL_DB_MIGRATION_10_11
import com.global.db.migrations.GLOBAL_DB_MIGRATION_11_12
import com.global.db.migrations.GLOBAL_DB_MIGRATION_12_13
import com.global.db.migrations.GLOBAL_DB_MIGRATION_13_14
import com.global.db.migrations.GLOBAL_DB_MIGRATION_14_15
import com.global.db.migrations.GLOBAL_DB_MIGRATION_15_16
import com.global.db.migrations.GLOBAL_DB_MIGRATION_16_17
import com.global.db.migrations.GLOBAL_DB_MIGRATION_1_4
import com.global.db.migrations.GLOBAL_DB_MIGRATION_2_4
import com.global.db.migrations.GLOBAL_DB_MIGRATION_3_4
import com.global.db.migrations.GLOBAL_DB_MIGRATION_4_5
import com.global.db.migrations.GLOBAL_DB_MIGRATION_5_6
import com.global.db.migrations.GLOBAL_DB_MIGRATION_6_7
import com.global.db.migrations.GLOBAL_DB_MIGRATION_7_8
import com.global.db.migrations.GLOBAL_DB_MIGRATION_8_9
import com.global.db.migrations.GLOBAL_DB_MIGRATION_9_10
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val dbModule = module {
    single {
        // Room chains the registered migrations to reach the version GlobalPlayerDb declares. A
        // file at version 2 runs 2_4, then 4_5 through 16_17, which is thirteen steps in all. No
        // destructive fallback is set here, so a stored version with no migration path makes
        // opening fail instead of clearing the data.
        Room.databaseBuilder(
            androidApplication(),
            GlobalPlayerDb::class.java,
            "globalplayer",
        ).addMigrations(
            GLOBAL_DB_MIGRATION_1_4,
            GLOBAL_DB_MIGRATION_2_4,
            GLOBAL_DB_MIGRATION_3_4,
            GLOBAL_DB_MIGRATION_4_5,
            GLOBAL_DB_MIGRATION_5_6,
            GLOBAL_DB_MIGRATION_6_7,
            GLOBAL_DB_MIGRATION_7_8,
            GLOBAL_DB_MIGRATION_8_9,
            GLOBAL_DB_MIGRATION_9_10,
            GLOBAL_DB_MIGRATION_10_11,
            GLOBAL_DB_MIGRATION_11_12,
            GLOBAL_DB_MIGRATION_12_13,
            GLOBAL_DB_MIGRATION_13_14,
            GLOBAL_DB_MIGRATION_14_15,
            GLOBAL_DB_MIGRATION_15_16,
            GLOBAL_DB_MIGRATION_16_17,
        )
            .build()
    }

    // Each of these singles asks Koin for the database defined above, so the DAOs are created
    // lazily and all of them share that one instance.
    single { get<GlobalPlayerDb>().podcastsDao() }
    single { get<GlobalPlayerDb>().episodePositionsDao() }
    single { get<GlobalPlayerDb>().radioShowSubscriptionsDao() }
    single { get<GlobalPlayerDb>().myLibraryDao() }
    single { get<GlobalPlayerDb>().revisionsDao() }
    single { get<GlobalPlayerDb>().catchupShowsDao() }
    single { get<GlobalPlayerDb>().catchupEpisodesDao() }
}
