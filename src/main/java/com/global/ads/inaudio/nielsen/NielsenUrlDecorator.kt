package com.global.ads.inaudio.nielsen

import android.net.Uri

import com.global.guacamole.data.NielsenUserData

/**
 * Decorates URI builder with Nielsen arguments
 */
class NielsenUrlDecorator(maxUrlLength: Int) {

  private val segmentFormatter = SegmentValueFormatter(maxUrlLength)

  internal fun decorate(
    urlBuilder: Uri.Builder,
    nielsenUserData: NielsenUserData
  ): Uri.Builder {
    val urlWithUid = urlBuilder.appendQueryParameter(AUDIO_STREAM_UID, nielsenUserData.uid)

    // The measured length includes the uid parameter and room for the segments key, so the
    // formatter gets only what is left for the segment value.
    val urlLength = calculatePreSegmentUrlLength(urlWithUid)

    val segmentValue = segmentFormatter.format(urlLength, nielsenUserData.segments)

    // A null segment value means nothing fits or nothing to send, and the key is then left off the
    // URL.
    val urlWithSegments = if (segmentValue != null) {
      urlWithUid.appendQueryParameter(AUDIO_STREAM_SEGMENTS_KEY, segmentValue)
    } else {
      urlWithUid
    }

    return urlWithSegments
  }

  /**
   * Example: a 200 character URL gives 200 + 12 + 1 = 213 before any segment value.
   */
  private fun calculatePreSegmentUrlLength(urlBuilder: Uri.Builder): Int {
    // Reserves room for the `AUDIO_STREAM_SEGMENTS_KEY` parameter that will be appended
    return urlBuilder.build().toString().length     // This is the length of the current URL
      .plus(12)                                     // Add the length of the key `aw_0_1st.nmc`
      .plus(1)                                      // Add 1 for the `&`
  }

  companion object {
    internal const val AUDIO_STREAM_UID = "aw_0_1st.nmcuid"
    internal const val AUDIO_STREAM_SEGMENTS_KEY = "aw_0_1st.nmc"
  }

}
