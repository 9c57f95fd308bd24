package com.global.db.migrations.converters

import java.math.BigInteger
import java.util.UUID

/**
 * Maps a legacy podcast show or episode id to its universal id, or null when [legacyId] is not a
 * legacy podcast id (radio ids pass through it unchanged).
 */
interface PodcastIdConverter {
    fun legacyIdToUniversal(legacyId: String): String?
}

/**
 * Legacy podcast ids are string UUIDs; the universal id is the same 128 bits written in base 62.
 * The service's own mapping is not on record, so this one is lossless and deterministic.
 */
class PodcastIdConverterImpl : PodcastIdConverter {
    override fun legacyIdToUniversal(legacyId: String): String? {
        // A string that UUID.fromString rejects gives null, not an exception.
        val uuid = runCatching { UUID.fromString(legacyId) }.getOrNull() ?: return null
        // UUID.fromString also accepts short groups such as "1-2-3-4-5". The round trip keeps only
        // the canonical form, in either letter case.
        if (uuid.toString() != legacyId.lowercase()) return null
        // Byte 0 is the top byte of the most significant half. Signum 1 keeps the value positive
        // even when the top bit is set.
        val bits = BigInteger(1, ByteArray(16) { i ->
            ((if (i < 8) uuid.mostSignificantBits else uuid.leastSignificantBits) ushr (56 - 8 * (i % 8))).toByte()
        })
        return toBase62(bits)
    }
}

private const val BASE62_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

/**
 * Expects a non-negative value. Writes the most significant digit first. The do-while runs once,
 * so 0 gives "0"; 62 gives "10".
 */
internal fun toBase62(value: BigInteger): String {
    val base = BigInteger.valueOf(62)
    val out = StringBuilder()
    var rest = value
    do {
        val (quotient, digit) = rest.divideAndRemainder(base)
        out.append(BASE62_DIGITS[digit.toInt()])
        rest = quotient
    } while (rest.signum() > 0)
    return out.reverse().toString()
}
