/*
 * Mutable, Serializable set of DAX request parameters. Each serialized name equals the matching
 * DAXConstants key, so Gson writes the same keys those constants name.
 */
package com.global.guacamole.data.bff.adverts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open and all-var with null defaults, so an instance can be created empty and filled field by
 * field. Fields that are never set stay null.
 */
open class DaxRequestDTO(
    @SerializedName("dax_bi")
    var bundleId: String? = null,
    @SerializedName("dax_version")
    var version: String? = null,
    @SerializedName("dax_platform")
    var platform: String? = null,
    @SerializedName("dax_player")
    var player: String? = null,
    @SerializedName("dax_lat")
    var latitude: String? = null,
    @SerializedName("dax_long")
    var longitude: String? = null,
    @SerializedName("dax_listenerid")
    var listenerId: String? = null,
    @SerializedName("delivery_type")
    var aisDelivery: String? = null,
    @SerializedName("gdpr_consent")
    var consent: String? = null
) : Serializable
