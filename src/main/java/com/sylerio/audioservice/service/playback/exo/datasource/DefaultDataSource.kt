/*
 * Delegates every call to ExoPlayer's DefaultDataSource built over the given base source. If open
 * throws, it closes that source before rethrowing.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException

class DefaultDataSource(context: Context, baseDataSource: DataSource) : DataSource {
  private val dataSource = com.google.android.exoplayer2.upstream.DefaultDataSource(
    context,
    baseDataSource
  )

  override fun addTransferListener(transferListener: TransferListener) {
    dataSource.addTransferListener(transferListener)
  }

  @Throws(IOException::class)
  override fun open(dataSpec: DataSpec): Long {
    try {
      return dataSource.open(dataSpec)
    } catch (e: IOException) {
      // Closing here releases anything the failed open had partly set up, so the caller does not
      // have to close after the exception.
      dataSource.close()
      throw e
    }
  }

  @Throws(IOException::class)
  override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
    return dataSource.read(buffer, offset, readLength)
  }

  override fun getUri(): Uri? {
    return dataSource.uri
  }

  @Throws(IOException::class)
  override fun close() {
    dataSource.close()
  }
}
