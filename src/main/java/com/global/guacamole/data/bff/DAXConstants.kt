/*
 * Holds the parameter keys and fixed values used for DAX advert requests. Each key matches a
 * serialized field name in DaxRequestDTO.
 */
package com.global.guacamole.data.bff

class DAXConstants {

    companion object {
        const val PARAM_LISTENER_ID = "dax_listenerid"
        const val PARAM_LAT = "dax_lat"
        const val PARAM_LONG = "dax_long"
        const val PARAM_BUNDLE_ID = "dax_bi"
        const val PARAM_VERSION = "dax_version"
        const val PARAM_PLATFORM = "dax_platform"
        const val PARAM_PLAYER = "dax_player"
        const val PARAM_AIS_DELIVERY = "delivery_type"
        const val PARAM_IAB_CONSENT = "gdpr_consent"

        /**
         * Fixed values for the platform and delivery-type parameters. Delivery type is either
         * streaming or download.
         */
        const val VALUE_PLATFORM = "Android"
        const val VALUE_AIS_DELIVERY_STREAM = "streaming"
        const val VALUE_AIS_DELIVERY_DOWNLOAD = "download"
    }
}
