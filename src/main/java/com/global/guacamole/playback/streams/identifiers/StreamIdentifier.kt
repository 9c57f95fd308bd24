package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

/**
 * Names one playable stream: the same type and id is the same stream, so identifiers key the
 * player models and the playback stack.
 */
open class StreamIdentifier<T : Serializable>(val streamType: StreamType, id: T) : Serializable {

    /**
     * Open, so subclasses can override id. Equality uses id_2, so an override leaves identity
     * unchanged.
     */
    open val id: T = id

    /** The id as given to the constructor, whatever a subclass makes of [id]. */
    val id_2: T = id

    /**
     * The class is not compared, so a subclass equals a plain StreamIdentifier with the same type
     * and id.
     */
    override fun equals(other: Any?): Boolean =
        other is StreamIdentifier<*> && other.streamType == streamType && other.id_2 == id_2

    /**
     * Uses the same two fields as equals.
     */
    override fun hashCode(): Int = 31 * streamType.hashCode() + id_2.hashCode()

    override fun toString(): String = "StreamIdentifier($streamType, $id_2)"

    companion object {
        /**
         * Equals any identifier of type NONE with the same id.
         */
        val NONE = StreamIdentifier<Serializable>(StreamType.NONE, "")
    }
}

interface StringStreamIdentifier {
    val id: String
}
