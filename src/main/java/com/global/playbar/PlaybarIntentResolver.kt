/*
 * Builds the Intent that opens ExpandedPlaybarActivity for a stream, packing the stream identifier
 * and, for stream types that carry one, its brand into the extras. The Context comes from Koin
 * injection, so Koin must be started before the first call to fromStreamIdentifier.
 */
package com.global.playbar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import com.global.playbar.expanded.ExpandedPlaybarActivity
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlaybarIntentResolver : KoinComponent {

    private val context: Context by inject()

    companion object {
        const val STREAM_ID_ARGUMENT_KEY = "streamId"
        const val BRAND_EXTRA_KEY = "brand"
        const val SHOW_MY_RADIO_CONSENT_KEY = "showConsent"

        private val LOG = Logger.FACTORY.create(PlaybarIntentResolver::class.java)
    }

    /**
     * The returned Intent holds only the extras built by getPlaybarExtras; no flags or action are
     * set here.
     */
    fun fromStreamIdentifier(identifier: StreamIdentifier<*>): Intent {
        return Intent(context, ExpandedPlaybarActivity::class.java).putExtras(getPlaybarExtras(identifier))
    }

    private fun getPlaybarExtras(identifier: StreamIdentifier<*>): Bundle {
        val bundle = Bundle()
        // LIVE and MYRADIO take the brand from BrandStreamIdentifier.getBrand, CATCH_UP reads it
        // from its catch-up model, and any other type stores only the identifier under
        // STREAM_ID_ARGUMENT_KEY.
        when (identifier.streamType) {
            StreamType.LIVE, StreamType.MYRADIO -> {
                bundle.putSerializable(BRAND_EXTRA_KEY, BrandStreamIdentifier.getBrand(identifier))
                bundle.putSerializable(STREAM_ID_ARGUMENT_KEY, identifier)
            }
            StreamType.CATCH_UP -> {
                ((identifier as GenericStreamIdentifier<*>).streamModel as CatchUpStreamModel).run {
                    bundle.putSerializable(BRAND_EXTRA_KEY, model.brand)
                    bundle.putSerializable(STREAM_ID_ARGUMENT_KEY, identifier)
                }
            }
            else -> {
                LOG.d("Playbar type for ${identifier.streamType.name} does not require brand.")
                bundle.putSerializable(STREAM_ID_ARGUMENT_KEY, identifier)
            }
        }
        return bundle
    }
}
