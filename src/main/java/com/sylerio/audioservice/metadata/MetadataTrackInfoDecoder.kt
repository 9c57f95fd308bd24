/*
 * Decodes the base64 "track_info" value into track DTOs. The bytes are read as MessagePack, which
 * must give a list of maps. Each map is turned into string pairs, and only entries whose type is
 * "T" are kept. Entries lacking an id, a status or an integer start time are logged and dropped.
 * The result is sorted and de-duplicated.
 */
package com.sylerio.audioservice.metadata

import android.util.Base64
import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.types.Logger
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.HashMap
import java.util.LinkedList
import java8.util.function.Function
import javax.inject.Inject

class MetadataTrackInfoDecoder @Inject
constructor() {

    @Throws(IOException::class)
    fun parseTrackList(trackInfoString: String): List<MetadataTrackDTO> {
        return map(decodeBase64(trackInfoString))
    }

    private fun map(trackInfoList: List<Map<String, String>>): List<MetadataTrackDTO> {
        // Sorting needs MetadataTrackDTO to be Comparable. distinct() then keeps the first of any
        // equal DTOs.
        return trackInfoList
                .filter({ trackInfo -> trackInfo.containsKey(TYPE_TRACK_KEY) && trackInfo[TYPE_TRACK_KEY] == type_track_value })
                .mapNotNull{ trackItemToTrackDTO(it)}
                .sorted()
                .distinct()
    }

    private fun trackItemToTrackDTO(trackItem: Map<String, String>): MetadataTrackDTO? {
        val songId = trackItem[SONG_ID_KEY]
        val status = trackItem[STATUS_KEY]
        // A start time that is not an integer, such as "12.5", becomes null and rejects the entry.
        val startTime = trackItem[START_TIME_KEY]?.toIntOrNull()
        if (songId == null || status == null || startTime == null) {
            LOG.e("Could not get minimum information from track item: $trackItem")
            return null
        }
        return MetadataTrackDTO(songId, startTime, getStatusFromString(status))
    }

    companion object {
        val LOG = Logger.FACTORY.create(MetadataTrackInfoDecoder::class.java)

        private val TYPE_TRACK_KEY = "type"
        private val type_track_value = "T"

        private val SONG_ID_KEY = "id"
        private val STATUS_KEY = "status"
        private val START_TIME_KEY = "@"

        /**
         * This is a public var, so the decoding step can be replaced at runtime. It defaults to
         * Android's Base64 with default flags.
         */
        var base64Decoder: Function<String, ByteArray> = Function{ stringToDecode -> Base64.decode(stringToDecode, Base64.DEFAULT)}

        @Throws(IOException::class, ClassCastException::class)
        private fun decodeBase64(base64: String): List<Map<String, String>> {
            val bytes = base64Decoder.apply(base64)

            val result = MessagePackDecoder(ByteArrayInputStream(bytes)).read()

            // The top-level value must be a list, so any other MessagePack shape fails the whole
            // parse.
            if (result !is List<*>)
                throw ClassCastException(result::class.java.toString() + " type found, expected: " + List::class.java)

            val tracks = LinkedList<Map<String, String>>()

            for (track in result) {
                if (track !is Map<*, *> ) {
                    val className = track?.javaClass.toString().ifEmpty { "no" }
                    throw ClassCastException(className + " type found, expected: " + Map::class.java)
                }

                val trackMap = HashMap<String, String>()
                // Null values are skipped. All other keys and values are stored via toString(), so
                // numbers become their decimal text.
                for ((key, value) in track) {
                    if (value == null)
                        continue
                    trackMap[key.toString()] = value.toString()
                }

                tracks.add(trackMap)
            }
            return tracks
        }

        private fun getStatusFromString(statusString: String): MetadataTrackDTO.MetadataTrackStatus {
            // Only "H" and "C" have their own statuses. Any other string, including an empty one,
            // maps to HAPPENED.
            return when(statusString){
                "H" -> MetadataTrackDTO.MetadataTrackStatus.HAPPENING
                "C" -> MetadataTrackDTO.MetadataTrackStatus.COMMITTED
                else -> MetadataTrackDTO.MetadataTrackStatus.HAPPENED
            }
        }
    }
}
