/*
 * Gives callers one place to get the brand hub and station config service clients.
 */
package com.global.brandhub.api

import com.global.guacamole.data.bff.brandhub.BrandHubApi
import com.global.guacamole.data.bff.config.StationConfigApi

interface ApiFactory {

    val brandHubApi: BrandHubApi

    val stationConfigApi: StationConfigApi

}
