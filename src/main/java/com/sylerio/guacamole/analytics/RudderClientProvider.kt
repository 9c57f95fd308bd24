/*
 * Builds the RudderClient from the write key and data-plane URL held in string resources.
 * Automatic lifecycle event tracking and screen view recording are both turned off, so the client
 * does not record these on its own.
 */
package com.sylerio.guacamole.analytics

import android.content.Context

import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.sylerio.guacamole.R

import org.koin.core.KoinComponent

object RudderClientProvider : KoinComponent {
    fun provideRudderClient(context: Context): RudderClient =
        RudderClient.getInstance(
            context,
            context.resources.getString(R.string.rudderstack_write_key),
            RudderConfig.Builder()
                .withDataPlaneUrl(context.resources.getString(R.string.rudderstack_data_plane_url))
                .withTrackLifecycleEvents(false)
                .withRecordScreenViews(false)
                .build()
        )
}
