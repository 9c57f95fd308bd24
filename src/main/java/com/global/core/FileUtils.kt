/*
 * Provides file helpers: the external files directory, existence and size checks, reading an asset
 * as text, copying an asset into the cache directory once, and formatting a byte count for
 * display. Instance methods use the injected Context, so injection must set it before they run.
 * Companion functions take a Context directly and need no instance.
 */
package com.global.core

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.log10
import kotlin.math.pow

import rx.Observable

@Singleton
class FileUtils @Inject constructor() : IFileUtils {

    @Inject
    internal lateinit var mContext: Context

    override fun getFilesDir(): String {
        val externalFilesDir = mContext.getExternalFilesDir(null)

        // getExternalFilesDir gives null when external storage is unavailable, and that case
        // throws here.
        return externalFilesDir?.absolutePath
            ?: throw IllegalStateException("Unable to get external storage dir!")
    }

    override fun fileExists(filepath: String) = File(filepath).exists()

    /**
     * A missing file reports a length of 0.
     */
    override fun getFileSize(filepath: String) = File(filepath).length()

    fun cacheAssetFile(filename: String) = cacheAssetFile(mContext, filename)

    companion object {

        @Throws(IOException::class)
        fun readAssetFile(context: Context, filename: String): String {
            // use closes the asset stream even when reading throws.
            return context.assets.open(filename).use {
                IOStreamUtils.readStreamToString(it)
            }
        }

        // Copies the asset into the cache dir on first use and shares the resulting file
        fun cacheAssetFile(context: Context, filename: String): Observable<File> {
            // replay(1) with refCount shares one check-and-copy among concurrent subscribers and
            // replays the file to later ones while at least one stays subscribed.
            return Observable.just(File(context.cacheDir, filename))
                    .flatMap { fileToMaybeCache ->
                        if (fileToMaybeCache.exists()) {
                            Observable.just(fileToMaybeCache)
                        } else {
                            // A failed copy removes its partial file, so a later call copies the
                            // asset again.
                            try {
                                context.assets.open(filename).use { input ->
                                    FileOutputStream(fileToMaybeCache).use { output ->
                                        IOStreamUtils.copyStream(input, output)
                                        // Emitted only after the whole copy finishes; both streams
                                        // close when their use blocks exit.
                                        Observable.just(fileToMaybeCache)
                                    }
                                }
                            } catch (e: IOException) {
                                fileToMaybeCache.delete()
                                // The IOException reaches subscribers as an error instead of being
                                // thrown.
                                Observable.error<File>(e)
                            }

                        }
                    }
                    .replay(1)
                    .refCount()
        }

        // Formats a byte count with binary (1024-based) units
        fun getFileSize(size: Long): String {
            // Zero and negative sizes show as a dash.
            if (size <= 0) {
                return "-"
            }

            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // Counts whole powers of 1024. For 1536, log1024 is about 1.06, which gives 1 and
            // shows 1.5 KB. For 1023 it gives 0 and shows 1,023 B.
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#").format(
                size / 1024.0.pow(digitGroups.toDouble())
            ) + " " + units[digitGroups]
        }
    }
}
