/*
 * Creates the stations API once, at construction, through the BFF Retrofit factory.
 */
package com.global.configuration.remote

import com.global.guacamole.data.bff.config.BffApiFactory

class StationsApiFactoryImpl(bffApiFactory: BffApiFactory) : StationsApiFactory {

    override val stationsApi: StationsApi = bffApiFactory.create(StationsApi::class.java)

}
