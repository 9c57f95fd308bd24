/*
 * File queries by path string, plus the files directory as a string.
 */
package com.global.core

interface IFileUtils {
    fun getFilesDir(): String

    fun fileExists(filepath: String): Boolean

    fun getFileSize(filepath: String): Long
}
