/*
 * Room database definition that registers the seven entity tables, applies shared type converters
 * and exposes one DAO per data area. Room generates the concrete subclass, and callers reach every
 * table through the DAO getters.
 */
package com.global.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.global.db.dao.EpisodePositionsDao
import com.global.db.dao.RevisionsDao
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.MyLibraryDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.dao.podcast.PodcastsDao

/**
 * The schema version comes from the DATABASE_VERSION constant; with exportSchema false, Room
 * writes no schema file for it.
 */
@Database(
    entities = [RadioShowSubscription::class, EpisodePositionEntity::class, PodcastShowsEntity::class, PodcastEpisodesEntity::class, RevisionsEntity::class, CatchupShowEntity::class, CatchupEpisodeEntity::class],
    version = DATABASE_VERSION,
    exportSchema = false
)
/**
 * Room applies ConvertersDb to every entity and DAO in this database for column types it cannot
 * store directly.
 */
@TypeConverters(ConvertersDb::class)
abstract class GlobalPlayerDb : RoomDatabase() {
    abstract fun radioShowSubscriptionsDao(): RadioShowSubscriptionsDao
    abstract fun myLibraryDao(): MyLibraryDao
    abstract fun catchupEpisodesDao(): CatchupEpisodesDao
    abstract fun episodePositionsDao(): EpisodePositionsDao
    abstract fun podcastsDao(): PodcastsDao
    abstract fun catchupShowsDao(): CatchupShowsDao
    abstract fun revisionsDao(): RevisionsDao
}
