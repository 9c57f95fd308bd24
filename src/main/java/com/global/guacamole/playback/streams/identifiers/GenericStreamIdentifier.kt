/*
 * Wraps a stream model as an identifier whose stream type is taken from the model itself.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.StreamModel
import java.io.Serializable

class GenericStreamIdentifier<R : StreamModel<out Serializable>>(
    val streamModel: R
) : StreamIdentifier<R>(streamModel.streamType, streamModel) {

    companion object {

        /**
         * Throws ClassCastException unless given a GenericStreamIdentifier; R is not checked, so a
         * wrong R fails only where the model is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <R : StreamModel<out Serializable>> getModel(
            streamIdentifier: StreamIdentifier<*>
        ): R = (streamIdentifier as GenericStreamIdentifier<R>).streamModel

    }

}
