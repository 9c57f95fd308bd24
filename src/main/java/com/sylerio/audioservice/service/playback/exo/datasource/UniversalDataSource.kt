/*
 * Builds a fixed chain of data sources and forwards every call to the head of that chain. The
 * order is ICY metadata stripping, then buffering through trackBufferProvider, then switchable
 * URLs, then the default source over OkHttp.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.sylerio.audioservice.service.playback.exo.datasource.utils.TrackBuffer
import rx.functions.Func1

class UniversalDataSource(
    context: Context,
    trackBufferProvider: Func1<Uri, TrackBuffer?>
) : DataSource {

    private val dataSource: IceCastStreamDataSource

    init {
        // This one HTTP source goes into the bottom of the chain and also directly into
        // IceCastStreamDataSource. That lets the top layer set the metadata request header and
        // read the response headers of the same connection.
        val httpDataSource = DefaultOkHttpDataSource()
        val defaultDataSource = DefaultDataSource(context, httpDataSource)
        val variableUrlDataSource =
            VariableUrlDataSource(defaultDataSource)
        val bufferedDataSource =
            BufferedDataSource(variableUrlDataSource, trackBufferProvider)
        dataSource = IceCastStreamDataSource(bufferedDataSource, httpDataSource)
    }

    override fun addTransferListener(transferListener: TransferListener) {
        dataSource.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long = dataSource.open(dataSpec)

    override fun read(buffer: ByteArray, offset: Int, readLength: Int) =
        dataSource.read(buffer, offset, readLength)

    override fun getUri(): Uri? = dataSource.uri

    override fun close() = dataSource.close()

}
