/*
 * Holds the brand and station id that the My Radio provider works against.
 */
package com.global.myradio.injection

import com.global.guacamole.brand.Brand

data class MyRadioParameters(val brand: Brand, val stationId: Int)
