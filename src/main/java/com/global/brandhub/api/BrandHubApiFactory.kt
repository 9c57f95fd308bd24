/*
 * Implements ApiFactory by creating each service client through the supplied BffApiFactory,
 * passing the client interface's class.
 */
package com.global.brandhub.api

import com.global.guacamole.data.bff.brandhub.BrandHubApi
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.config.StationConfigApi

internal class BrandHubApiFactory(bffApiFactory: BffApiFactory) :
    ApiFactory {
    /**
     * Initialized once at construction, so each read returns that same client.
     */
    override val brandHubApi: BrandHubApi = bffApiFactory.create(BrandHubApi::class.java)
    override val stationConfigApi: StationConfigApi = bffApiFactory.create(StationConfigApi::class.java)
}
