/*
 * Strips ICY metadata out of an audio stream so that only audio bytes reach the caller. open asks
 * the server for metadata and reads the icy-metaint interval from the response headers of the
 * shared HTTP source. read then counts audio bytes and stops each read at the interval boundary.
 * At that boundary readMetadata consumes the size byte and the payload and hands the text to
 * IceCastMetadataModel. The offset fields carry a partly read block over to later read calls.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.net.Uri
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.NumberUtils
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.sylerio.audioservice.client.IceCastMetadataModel
import java.io.IOException
import java8.util.Optional
import org.koin.core.KoinComponent
import org.koin.core.inject

class IceCastStreamDataSource(private val dataSource: DataSource, private val httpDataSource: HttpDataSource) : DataSource, KoinComponent {

    companion object {
        private val LOG = Logger.create<IceCastStreamDataSource>()

        private const val METADATA_HEADER_KEY = "Icy-MetaData"
        private const val METADATA_HEADER_TRUE = "1"
        private const val METADATA_HEADER_INTERVAL_KEY = "icy-metaint"
        private const val METADATA_SIZE_BYTES_MULTIPLIER = 0x10
        /**
         * One size byte times 16 gives the payload length, so the largest block is 255 * 16 = 4080
         * bytes, and metadataBuffer can hold any payload.
         */
        private const val METADATA_MAX_SIZE_BYTES = (0xFF * METADATA_SIZE_BYTES_MULTIPLIER)
    }

    private val iceCastMetadataModel: IceCastMetadataModel by inject()

    private val metadataSizeBuffer = ByteArray(1)
    private val metadataBuffer = ByteArray(METADATA_MAX_SIZE_BYTES)

    /**
     * A value of 0 means the server interleaves no metadata, and read then passes data straight
     * through.
     */
    private var metadataInterval = 0

    private var audioByteOffset: Int = 0

    private var metadataByteOffset: Int = 0
    /**
     * A value of 0 means the size byte of the current block is not read yet. A nonzero value
     * survives across calls so a partly read payload can resume.
     */
    private var metadataSize: Int = 0

    override fun open(dataSpec: DataSpec): Long {
        // The header must be set before the inner open, because the request is sent there.
        httpDataSource.setRequestProperty(METADATA_HEADER_KEY, METADATA_HEADER_TRUE)

        return dataSource.open(dataSpec).also {
            try {
                // A missing or empty header gives 0. A value that is not a number becomes an
                // IOException.
                metadataInterval = Optional.ofNullable(httpDataSource.responseHeaders)
                    .map { h -> h[METADATA_HEADER_INTERVAL_KEY] }
                    .filter { i -> i.isNotEmpty() }
                    .map { l -> l[0] }
                    .map { s -> Integer.parseInt(s) }
                    .orElse(0)
            } catch (e: NumberFormatException) {
                throw IOException(e)
            }

            if (metadataInterval < 0) {
                throw IOException("Invalid $METADATA_HEADER_INTERVAL_KEY: $metadataInterval")
            }

            // Each new stream starts counting audio from 0, with no pending metadata block.
            reset()
        }
    }

    override fun addTransferListener(transferListener: TransferListener) {
        httpDataSource.addTransferListener(transferListener)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (metadataInterval == 0) {
            return dataSource.read(buffer, offset, readLength)
        }

        // This caps the read so it never crosses into a metadata block. For example, with an
        // interval of 16000, an offset of 15900 and a readLength of 8192, it reads at most 100
        // bytes.
        val audioReadLength = Math.min(readLength, metadataInterval - audioByteOffset)
        val length = dataSource.read(buffer, offset, audioReadLength)
        if (length < 0) throw IOException("DataStream Error")

        audioByteOffset += length

        // If the block is incomplete, the offsets are kept. The next read then asks for 0 audio
        // bytes, and because the boundary is still reached, readMetadata resumes the block.
        if (audioByteOffset == metadataInterval) readMetadata()

        return length
    }

    override fun getUri(): Uri? {
        return dataSource.uri
    }

    override fun close() {
        dataSource.close()
    }

    private fun readMetadata() {
        if (metadataSize == 0) {
            val metadataByteSizeReadLength = dataSource.read(metadataSizeBuffer, 0, 1)

            if (metadataByteSizeReadLength != 1) {
                // Can't read metadata payload size as we must be at EOF
                return
            }

            // For example, a size byte of 2 gives 32 bytes. A size byte of 0 skips the payload and
            // goes straight to reset.
            metadataSize =
                NumberUtils.toUnsigned(metadataSizeBuffer[0]) * METADATA_SIZE_BYTES_MULTIPLIER
        }

        if (metadataSize > 0) {
            val metadataReadLength = metadataSize - metadataByteOffset

            // The read appends at metadataByteOffset, so short reads add up over several calls.
            metadataByteOffset += dataSource.read(metadataBuffer, metadataByteOffset, metadataReadLength)

            if (metadataByteOffset < metadataSize) {
                // Can't read full metadata payload as we must be at EOF
                return
            }

            val metadata = String(metadataBuffer, 0, metadataSize)

            iceCastMetadataModel.accept(metadata)
        }

        // The counters are cleared only after a whole block, or an empty one, has been consumed.
        // Audio counting then restarts for the next interval.
        reset()
    }

    private fun reset() {
        audioByteOffset = 0
        metadataByteOffset = 0
        metadataSize = 0
    }
}
