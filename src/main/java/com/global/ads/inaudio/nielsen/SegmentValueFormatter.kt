package com.global.ads.inaudio.nielsen

import com.global.guacamole.types.Logger

import java.net.URLEncoder

class SegmentValueFormatter (private val maxUrlLength : Int) {

    private companion object {
        private val LOG = Logger.FACTORY.create(SegmentValueFormatter::class.java)

        const val L_BRACKET = "[\""
        const val R_BRACKET = "\"]"
        const val SEPARATOR = "\",\""

        /**
         * Encoded lengths are used because the segments end up URL-encoded; each quote becomes
         * three characters, so the separator is longer than its raw three.
         */
        val SEPARATOR_ENCODED_LENGTH = URLEncoder.encode(SEPARATOR, "UTF-8").length
        val L_BRACKET_ENCODED_LENGTH = URLEncoder.encode(L_BRACKET, "UTF-8").length
        val R_BRACKET_ENCODED_LENGTH = URLEncoder.encode(R_BRACKET, "UTF-8").length

    }

    /**
     * Given [currentUrlLength] or total url length so far and [segmentString]
     * comma separated segments string, calculates and returns formatted
     * string that fits into space left in url. It will use as many segments
     * as possible so long as the expected size of the generated segments string
     * stays below the space left up to [maxUrlLength].
     * Returns null if [currentUrlLength] already exceeds [maxUrlLength].
     */
    fun format(currentUrlLength : Int, segmentString : String) : String? {

        val segments = segmentString.split(",")

        val sizeLeft = maxUrlLength - currentUrlLength

        // Zero space left is not rejected here; the loop then adds no segments and returns just
        // the brackets.
        if (sizeLeft < 0) {
            LOG.e("No space for segments, url length already exceeded by " + Math.abs(sizeLeft))
            return null
        }

        // The brackets are always appended, so even an empty result is longer than zero
        // characters.
        val result = StringBuilder(sizeLeft)
        result.append(L_BRACKET)
        var segCount = 0
        var currentSegmentSizeTotal = 0

        for (segment in segments) {

            // The segment's own length is counted raw, not encoded, so a segment with characters
            // that need escaping can push the URL past the limit.
            currentSegmentSizeTotal += segment.length

            // The check uses >=, so the expected size must stay strictly below the space left.
            // Stopping at the first segment that does not fit keeps the original order; later,
            // shorter segments are not tried.
            if(calculateExpectedSize(segCount, currentSegmentSizeTotal) >= sizeLeft)
                break

            if(segCount > 0)
                result.append(SEPARATOR)
            result.append(segment)
            ++segCount
        }

        result.append(R_BRACKET)

        return result.toString()

    }

    /**
     * @param itemCount number of separators, i.e. items already added before the current one
     * @param currentSegmentSizeTotal total length of all items including the current one
     * @return expected [currentSegmentSizeTotal] + encoded brackets size + encoded separators size
     */
    private fun calculateExpectedSize(itemCount : Int, currentSegmentSizeTotal :Int) =
        L_BRACKET_ENCODED_LENGTH + currentSegmentSizeTotal + itemCount * SEPARATOR_ENCODED_LENGTH + R_BRACKET_ENCODED_LENGTH
}
