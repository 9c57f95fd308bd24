/*
 * Remembers the URI each open asked for and the URI the inner source reports after opening, which
 * can be a redirect target. When the same URI is opened again, the stored target is used instead
 * of the requested URI. Reads, listeners and close go straight to the wrapped source.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

class RedirectCachingDataSource(private val dataSource: DataSource) : DataSource {
    var lastUsedUri: Uri? = null
    var lastUpdatedUri: Uri? = null

    override fun open(dataSpec: DataSpec): Long {
        var finalSpec = dataSpec
        val redirectedUri = lastUpdatedUri
        // The stored target is used only when the new request matches the last requested URI. A
        // different URI opens as given.
        if (lastUsedUri == dataSpec.uri && redirectedUri != null) {
            finalSpec = dataSpec.buildUpon().setUri(redirectedUri).build()
        }

        val open = dataSource.open(finalSpec)

        lastUsedUri = dataSpec.uri
        // This is read after open, so it holds whatever URI the inner source settled on.
        lastUpdatedUri = dataSource.uri

        return open
    }

    override fun read(target: ByteArray, offset: Int, length: Int) =
        dataSource.read(target, offset, length)

    override fun addTransferListener(transferListener: TransferListener) =
        dataSource.addTransferListener(transferListener)

    override fun getUri() = dataSource.uri

    override fun close() = dataSource.close()
}
