/*
 * Plays from a URL that can change while reading. open looks up a VariableUrl for the requested
 * URI through the injected provider. Before each read, the current value is compared with the URL
 * that was last opened. On a change, the inner source is closed and reopened at the new URL, at
 * the stream position already reached, so playback continues.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.net.Uri
import com.global.core.player.models.VariableUrlsProvider
import com.global.core.player.types.VariableUrl
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException
import org.koin.core.KoinComponent
import org.koin.core.inject

class VariableUrlDataSource(private val dataSource: DataSource) : DataSource, KoinComponent {

    companion object {
        private val LOG: Logger = Logger.create<VariableUrlDataSource>()
    }

    private val variableUrlsProvider: VariableUrlsProvider by inject()

    private var variableUrl: VariableUrl? = null

    private lateinit var dataSpec: DataSpec
    private var currentUrl: String? = null
    private var totalBytesRead: Long = 0

    private val uriMapper = Mapper { url: String? -> Uri.parse(url) }

    override fun addTransferListener(transferListener: TransferListener) {
        dataSource.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        variableUrl = variableUrlsProvider.fromUri(dataSpec.uri)
        // open fails when the provider has no mapping for the URI, so read can rely on variableUrl
        // being set.
        if (variableUrl == null) throw IOException("No URL is not mapped to " + dataSpec.uri)
        this.dataSpec = dataSpec
        return openInternal(0)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (variableUrl!!.get() != currentUrl) {
            LOG.i("URL changed to " + variableUrl!!.get() + " at " + (dataSpec.position + totalBytesRead))
            close()
            // The reopen starts from the bytes read since the last open. openInternal adds these
            // bytes to the stored absolute position.
            openInternal(totalBytesRead)
        }

        val read = dataSource.read(buffer, offset, readLength)

        totalBytesRead += read.toLong()

        return read
    }

    override fun getUri(): Uri? {
        // Before any open there is no current URL, so Uri.EMPTY is returned instead of a parsed
        // null.
        return if (currentUrl == null) Uri.EMPTY else uriMapper.map(currentUrl!!)
    }

    override fun close() {
        LOG.v("Total read: " + totalBytesRead + "B")
        dataSource.close()
    }

    private fun openInternal(offset: Long): Long {
        val url = variableUrl!!.get()
        currentUrl = url

        val uri = uriMapper.map(currentUrl!!)
        // This rebuilds the spec from the previous one, keeping length, key and flags. For
        // example, if the previous spec started at 1000 and 500 bytes were read, the new spec
        // starts at 1500.
        dataSpec = DataSpec(
            uri,
            offset + dataSpec.absoluteStreamPosition, dataSpec.length, dataSpec.key, dataSpec.flags
        )

        // The byte count is reset because the new spec already includes the earlier bytes in its
        // position.
        totalBytesRead = 0

        return dataSource.open(dataSpec)
    }
}
