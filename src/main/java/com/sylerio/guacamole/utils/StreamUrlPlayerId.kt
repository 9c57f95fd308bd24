/*
 * Supplies the two stream URL player ids from string resources, reading them again through the
 * resource provider on every property access.
 */
package com.sylerio.guacamole.utils

import com.global.core.IStreamUrlPlayerId
import com.sylerio.guacamole.R
import javax.inject.Inject

class StreamUrlPlayerId

@Inject
constructor(var resourceProvider: ResourceProvider) : IStreamUrlPlayerId {

    override val id: String
        get() = resourceProvider.getString(R.string.stream_url_player_id)

    override val daxId: String
        get() = resourceProvider.getString(R.string.stream_url_player_id_dax)
}
