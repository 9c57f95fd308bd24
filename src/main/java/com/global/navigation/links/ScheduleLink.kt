/*
 * Schedule Link for a brand and station; href copies scheduleHref at construction and never again.
 */
package com.global.navigation.links

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

data class ScheduleLink(
    var brand : Brand = Brand.GLOBAL,
    var stationId : Int = -1,
    var scheduleHref : String = ""
) : Link() {

    init {
        this.href = scheduleHref
    }
}
