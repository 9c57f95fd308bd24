/*
 * Serves a URI's bytes first from an in-memory TrackBuffer, if the provider has one, and then from
 * the wrapped upstream DataSource for the rest. When a buffer covers the requested position, open
 * only sets up a reader and a held spec that starts where the buffer ends, and it defers the
 * upstream open. read drains the reader, then opens upstream with the held spec the first time it
 * needs more bytes. isOpen records whether upstream was opened, so close only closes a source that
 * is open.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.net.Uri
import com.global.guacamole.types.Logger
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.sylerio.audioservice.service.playback.exo.datasource.utils.TrackBuffer
import rx.functions.Func1
import java.io.IOException
import kotlin.math.min

class BufferedDataSource(
  private val dataSource: DataSource,
  private val trackBufferProvider: Func1<Uri, TrackBuffer?>
) : DataSource {

  private var trackBufferReader: TrackBufferReader? = null
  private var heldDataSpec: DataSpec? = null

  private var isOpen = false

  override fun addTransferListener(transferListener: TransferListener) {
    dataSource.addTransferListener(transferListener)
  }

  @Throws(IOException::class)
  override fun open(dataSpec: DataSpec): Long {
    val uri = dataSpec.uri
    val trackBuffer = trackBufferProvider.call(uri)
    val position = dataSpec.position
    // Example: buffer size 1000 and position 300 gives a reader at 300 and a held upstream spec
    // from 1000. A position of 1000 or more skips the buffer and opens upstream directly.
    if (trackBuffer != null && position < trackBuffer.size) {
      trackBufferReader = TrackBufferReader(trackBuffer, position.toInt())
      heldDataSpec = DataSpec.Builder()
        .setUri(uri)
        .setPosition(trackBuffer.size.toLong())
        .setLength(dataSpec.length)
        .setKey(dataSpec.key)
        .setFlags(dataSpec.flags)
        .build()
      // -1 means the stream length is unknown
      return trackBuffer.availableStreamBytes.let {
        if (it != -1L)
          // Example: 5000 available stream bytes at position 300 reports 4700.
          trackBuffer.availableStreamBytes - position
        else
          -1L
      }
    }

    // This clears any reader or held spec left by an earlier open, so read cannot serve a stale
    // buffer.
    trackBufferReader = null
    heldDataSpec = null
    val open = dataSource.open(dataSpec)
    isOpen = true
    return open
  }

  @Throws(IOException::class)
  override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
    var resultOffset = offset
    var length = readLength
    var result = 0

    var trackBufferRead = 0
    if (trackBufferReader != null) {
      trackBufferRead = trackBufferReader!!.read(buffer, resultOffset, length)
      resultOffset += trackBufferRead
      length -= trackBufferRead
      result += trackBufferRead
    }

    if (length > 0) {
      try {
        // Upstream is opened lazily, only once the buffer runs short.
        if (!isOpen) {
          LOG.d("Buffer is empty, opening a connection to the source.")
          if (heldDataSpec != null) {
            dataSource.open(heldDataSpec!!)
          }
          isOpen = true
        }
        val upstreamRead = dataSource.read(buffer, resultOffset, length)
        // If upstream signals end of input after buffer bytes were copied, only the buffer count
        // is returned, e.g. 200 rather than 199. The end signal then comes on the next read.
        return if (upstreamRead < 0 && result > 0) result else result + upstreamRead
      } catch (e: IOException) {
        // Only fail when nothing could be served from the buffer
        if (trackBufferRead == 0) {
          LOG.e("No connection available - Failed to read from track", e)
          throw e
        }
      }
    }

    // This is reached when the buffer filled the whole request, or when an upstream failure was
    // swallowed after a partial buffer read.
    return result
  }


  override fun getUri(): Uri? = dataSource.uri

  @Throws(IOException::class)
  override fun close() {
    // Only upstream is closed here; the reader and held spec stay until the next open.
    if (isOpen) {
      dataSource.close()
      isOpen = false
    }
  }

  companion object {
    private val LOG = Logger.FACTORY.create(BufferedDataSource::class.java)
  }

  /**
   * A cursor over one TrackBuffer that advances by each amount it copies.
   */
  private class TrackBufferReader(
    private val trackBuffer: TrackBuffer,
    private var readPosition: Int
  ) {

    fun read(bytes: ByteArray, offset: Int, maxLength: Int): Int {
      val availableBytes = trackBuffer.size - readPosition
      // Returning 0 once the buffer is exhausted makes the caller fall through to upstream.
      if (availableBytes <= 0) {
        return 0
      }
      val readLength = min(maxLength, availableBytes)
      trackBuffer.copyTo(readPosition, bytes, offset, readLength)
      readPosition += readLength
      return readLength
    }
  }

}
