/*
 * Navigation target read from JSON and passed around as Serializable, identified by its href and
 * LinkType together.
 */
package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Link(
    @SerializedName("href")
    var href: String = "",
    @SerializedName("type")
    var type: LinkType? = null
) : Serializable {

    /**
     * Two links are equal when both href and type match; a null type equals only another null
     * type.
     */
    override fun equals(other: Any?) = href == (other as Link).href && type == other.type
    /**
     * Mixes href and type with the usual 31 multiplier so equal links hash alike; a null type adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = href.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
