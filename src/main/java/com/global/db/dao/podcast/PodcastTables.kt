package com.global.db.dao.podcast

import com.global.db.EPISODES_TABLE_NAME
import com.global.db.SHOWS_TABLE_NAME
import com.global.guacamole.download.DownloadState

// Names for the @Query texts in PodcastsDao. Room's processor does not run here; PodcastsDao_Impl
// holds the SQL that runs, against the v17 tables, where downloads are columns of episodes.
const val TABLE_PODCAST_SHOWS = SHOWS_TABLE_NAME
const val TABLE_PODCAST_EPISODES = EPISODES_TABLE_NAME
const val TABLE_PODCAST_DOWNLOADS = EPISODES_TABLE_NAME
/**
 * All three aliases name the same table, so a query joining two of them joins episodes with
 * itself.
 */
const val TABLE_SYSTEM_DOWNLOADS = EPISODES_TABLE_NAME

/** A [DownloadState.dbCode] value. */
@Retention(AnnotationRetention.SOURCE)
annotation class State
