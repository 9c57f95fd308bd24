/*
 * Runs several semicolon-separated SQL statements one at a time, because execSQL takes a single
 * statement.
 */
package com.global.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

private const val SQL_BATCH_STATEMENTS_SEPARATOR = ";"

fun SupportSQLiteDatabase.execSqlBatch(sqlBatch: String) {
    val statements = sqlBatch.split(SQL_BATCH_STATEMENTS_SEPARATOR).map { it.trim() }
    // Blank pieces, such as the text after a final semicolon, are skipped.
    statements.filter { it.isNotEmpty() }.forEach { execSQL(it) }
}
