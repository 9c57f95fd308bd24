/*
 * Declares the string constants that serve as table and column names for the database. Constants
 * ending in TABLE_NAME hold lower-case table names. The rest hold upper-case names that repeat the
 * constant's own name, so a column's name reads the same in code as in its stored text.
 */
package com.global.db

const val EPISODE_ID = "EPISODE_ID"
const val VALUE = "VALUE"
const val EPISODE_POSITION = "EPISODE_POSITION"
const val EPISODE_DURATION = "EPISODE_DURATION"
const val SHOW_ID = "SHOW_ID"
const val STATION_ID = "STATION_ID"
const val STATION_NAME = "STATION_NAME"
const val LATEST_AIRTIME = "LATEST_AIRTIME"
const val SHOW_TYPE = "SHOW_TYPE"
const val SEEN = "SEEN"
const val RADIO_SUBSCRIPTIONS_TABLE_NAME = "radio_subscriptions"
const val RADIO_POSITIONS_TABLE_NAME = "radio_positions"
const val PUB_DATE = "PUB_DATE"
const val AIRTIME = "AIRTIME"
const val EPISODES_TABLE_NAME = "episodes"
const val FILEPATH = "FILEPATH"
const val DOWNLOAD_DATE = "DOWNLOAD_DATE"
/**
 * The PK_ and FK_ forms are separate strings from EPISODE_ID and SHOW_ID, so a table can have a
 * key column and a plain id column without a name clash.
 */
const val PK_EPISODE_ID = "PK_EPISODE_ID"
const val PK_SHOW_ID = "PK_SHOW_ID"
const val FK_SHOW_ID = "FK_SHOW_ID"
const val DURATION = "DURATION"
const val DESCRIPTION = "DESCRIPTION"
const val FILE_URL = "FILE_URL"
const val SHOWS_TABLE_NAME = "shows"
const val TITLE = "TITLE"
const val IMAGE_URL = "IMAGE_URL"
const val AUTHOR = "AUTHOR"
const val START_DATE = "START_DATE"
const val END_DATE = "END_DATE"
const val BRAND = "BRAND"
const val REVISIONS_TABLE_NAME = "revisions"
const val TYPE = "TYPE"
const val DOWNLOADS_COUNT = "DOWNLOADS_COUNT"
const val EPISODES_COUNT = "EPISODES_COUNT"
const val UNIVERSAL_LINK = "UNIVERSAL_LINK"
const val CATEGORIES = "CATEGORIES"
const val REMOTE_URL = "REMOTE_URL"
const val DOWNLOAD_MANAGER_ID = "DOWNLOAD_MANAGER_ID"
const val DOWNLOAD_STATE = "DOWNLOAD_STATE"
const val SIZE = "SIZE"
const val DOWNLOAD_TIME = "DOWNLOAD_TIME"
const val IS_SUBSCRIBED = "IS_SUBSCRIBED"
const val AUTODOWNLOAD = "AUTODOWNLOAD"
const val EXT_PUB_DATE = "EXT_PUB_DATE"
const val SCHEDULE_SHOW_ID = "SCHEDULE_SHOW_ID"
const val HREF = "HREF"
const val CATCHUP_SHOWS_TABLE_NAME = "catchup_shows"
const val CATCHUP_EPISODES_TABLE_NAME = "catchup_episodes"
/**
 * Put in front of a column name, it turns TITLE into "SHOW_TITLE". A prefixed name must not match
 * another column in the same table; "SHOW_" in front of "ID" would already spell SHOW_ID.
 */
const val EMBEDDED_SHOW_COLUMN_PREFIX = "SHOW_"
