/*
 * Reads up to 128 KiB from the start of a URI's stream on a background thread so the bytes can be
 * handed over as a TrackBuffer. start launches a reader thread only when none is running and no
 * buffer exists. stop flags the reader and joins it. getBuffer calls stop first, so it waits for
 * the reader before returning trackBuffer. The reader sets trackBuffer in its finally block, so
 * the bytes read so far are kept even if a read fails or stop cuts the loop short.
 */
package com.sylerio.audioservice.service.playback.exo.datasource.utils

import android.net.Uri
import com.global.guacamole.types.Logger
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

/**
 * Buffers the start of a track stream.
 */
class TrackBufferer(private val dataSource: DataSource, private val uri: Uri) {

    private var downloaderThread: BufferTrackThread? = null
    private var trackBuffer: TrackBuffer? = null

    /**
     * Stops buffering and returns the buffered data, if any.
     */
    fun getBuffer(): TrackBuffer? {
        stop()
        return trackBuffer
    }

    /**
     * Prepare buffer on a background thread.
     */
    fun start() {
        // A finished thread is joined and cleared so the null check below can start a new one; a
        // buffer that already exists still prevents a restart.
        if (downloaderThread != null && downloaderThread!!.isFinished) {
            waitForThreadFinished()
        }
        if (downloaderThread == null && trackBuffer == null) {
            downloaderThread = BufferTrackThread()
            downloaderThread!!.start()
        }
    }

    fun stop() {
        if (downloaderThread != null) {
            downloaderThread!!.flagToFinish()
            waitForThreadFinished()
        }
    }

    private fun waitForThreadFinished() {
        try {
            if (downloaderThread != null) {
                downloaderThread?.join()
            }
        } catch (e: InterruptedException) {
        }
        // Cleared even when the join was interrupted.
        downloaderThread = null
    }

    private inner class BufferTrackThread : Thread() {
        private val bufferedBytes: ByteArray = ByteArray(PREBUFFER_SIZE_BYTES)
        private var flaggedToFinish: Boolean = false
        var isFinished: Boolean = false
            private set

        override fun run() {
            try {
                buffer()
            } catch (e: IOException) {
                LOG.e("Error buffering track $uri", e)
            }

            isFinished = true
        }

        fun flagToFinish() {
            flaggedToFinish = true
        }

        @Throws(IOException::class)
        private fun buffer() {

            val spec = DataSpec(uri)
            LOG.i("Buffering track $uri")
            val streamLength = dataSource.open(spec)
            var loaded = 0

            try {
                do {
                    // Read in segments of at most SEGMENT_SIZE bytes until the prebuffer is full.
                    val length = Math.min(PREBUFFER_SIZE_BYTES - loaded, SEGMENT_SIZE)

                    // Once 128 reads of 1024 bytes fill the buffer, length becomes 0, the read
                    // returns 0 and the loop ends; a negative result, such as end of input, also
                    // ends it.
                    val read = dataSource.read(bufferedBytes, loaded, length)
                    if (read > 0) {
                        loaded += read
                    }
                } while (read > 0 && !flaggedToFinish)
            } finally {
                trackBuffer = TrackBuffer(bufferedBytes, loaded, streamLength)
                LOG.i("Buffered track $uri ${loaded}B")
                try {
                    dataSource.close()
                } catch (e: IOException) {
                    // Errors on close are ignored.
                }
            }
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create(TrackBufferer::class.java)

        private const val PREBUFFER_SIZE_BYTES = 128 * 1024
        private const val SEGMENT_SIZE = 1024
    }
}
