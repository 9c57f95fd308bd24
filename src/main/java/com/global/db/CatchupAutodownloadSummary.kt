/*
 * Wraps one boolean, autoDownload, in a data class with value equality.
 */
package com.global.db

data class CatchupAutodownloadSummary(val autoDownload: Boolean)
