/*
 * Pairs a revision type with its revision identifier, as Gson maps them.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

/**
 * revisionId falls back to DEFAULT_VALUE when Kotlin code builds a Revision without one.
 */
data class Revision(@SerializedName("type") val type: RevisionType,
                    @SerializedName("revision") val revisionId: String = DEFAULT_VALUE) {
    companion object {
        const val DEFAULT_VALUE = "initial"
    }
}
