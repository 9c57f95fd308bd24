/*
 * Holds a byte array together with the count of its valid leading bytes and the stream length
 * reported when it was filled; equality and hashing use the array's contents, not its identity.
 */
package com.sylerio.audioservice.service.playback.exo.datasource.utils

class TrackBuffer(val buffer: ByteArray, val size: Int, val availableStreamBytes: Long) {

    /**
     * The copy does not check against size, so callers must keep srcOffset plus size within the
     * filled bytes.
     */
    fun copyTo(srcOffset: Int, dest: ByteArray, destOffset: Int, size: Int) {
        System.arraycopy(buffer, srcOffset, dest, destOffset, size)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackBuffer) return false
        return buffer.contentEquals(other.buffer) &&
            size == other.size &&
            availableStreamBytes == other.availableStreamBytes
    }

    override fun hashCode(): Int {
        var result = 59 + buffer.contentHashCode()
        result = result * 59 + size
        // Folds the 64-bit length into an Int by XORing its high and low halves.
        result = result * 59 + (availableStreamBytes ushr 32 xor availableStreamBytes).toInt()
        return result
    }

    override fun toString(): String {
        return "TrackBuffer(buffer=${buffer.contentToString()}, size=$size, availableStreamBytes=$availableStreamBytes)"
    }
}
