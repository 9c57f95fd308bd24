/*
 * Stores one string value for each revision type in the revisions table.
 */
package com.global.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "revisions")
data class RevisionsEntity(@PrimaryKey val type: String,
                           val value:String)
