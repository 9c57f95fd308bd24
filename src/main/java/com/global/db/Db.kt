package com.global.db

const val DATABASE_NAME = "globalplayer"

// increment this when adding tables or increase the version of an existing table
const val DATABASE_VERSION = 17

/**
 * Zero as a primary key lets the database assign the real key on insert.
 */
const val AUTOGENERATE_PK_VALUE = 0L
