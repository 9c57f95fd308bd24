/*
 * Looks up the stream player model for a stream identifier through InstanceProvider; a null result
 * fails with a NullPointerException from the !! operator.
 */
package com.sylerio.guacamole

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.injection.InstanceProvider
import java.io.Serializable

internal object StreamModelDefinition : (StreamIdentifier<Serializable>) -> IStreamPlayerModel {

    override fun invoke(id: StreamIdentifier<Serializable>): IStreamPlayerModel = InstanceProvider.getStreamModel(id)!!
}
