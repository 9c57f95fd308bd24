package com.global.db.migrations.converters

import java.math.BigInteger

/**
 * Maps a legacy catch-up show, named by its schedule show id (msid) and station id, to its
 * universal show id, or null when either part is not a legacy numeric id.
 */
interface CatchupIdConverter {
    fun legacyIdToUniversal(msid: String, stationId: String): String?

    /**
     * Both numbers packed into one value (station in the high 32 bits), written in base 62. The
     * service's own mapping is not on record; this one stays within the 10 characters that
     * GLOBAL_DB_MIGRATION_9_10 keeps, for station ids below 2^27.
     */
    class Impl : CatchupIdConverter {
        override fun legacyIdToUniversal(msid: String, stationId: String): String? {
            // The show id must fit in 32 bits so it never overlaps the station bits; a negative,
            // non-numeric or larger value gives null.
            val show = msid.toLongOrNull()?.takeIf { it in 0..0xFFFFFFFFL } ?: return null
            val station = stationId.toLongOrNull()?.takeIf { it >= 0 } ?: return null
            // Station 0, show 123 gives "1z" (123 = 1 * 62 + 61); station 1, show 0 gives 2^32,
            // written "4gfFC4".
            return toBase62(BigInteger.valueOf(station).shiftLeft(32).or(BigInteger.valueOf(show)))
        }
    }
}
