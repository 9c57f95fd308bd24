/*
 * Holds one metadata track's id, timestamp and status. Sorting orders tracks by timestamp, but
 * equality matches them on id and status only.
 */
package com.global.guacamole.data.playback

data class MetadataTrackDTO(val id: String, val timestamp: Int, val status: MetadataTrackStatus) : Comparable<MetadataTrackDTO> {

    enum class MetadataTrackStatus {
        COMMITTED,
        HAPPENING,
        HAPPENED
    }

    /**
     * Sorts ascending by timestamp. A track at 10 compared with one at 4 gives 6, so the later
     * track sorts after.
     */
    override fun compareTo(other: MetadataTrackDTO): Int = timestamp - other.timestamp

    // Equality ignores the timestamp: tracks match on id and status only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as MetadataTrackDTO
        return id == other.id && status == other.status
    }

    /**
     * Hashes the same two fields that equals compares, so tracks that differ only in timestamp
     * count as duplicates in hash sets.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + status.hashCode()
}
