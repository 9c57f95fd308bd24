/*
 * Builds the link resolver client once, at construction, from the BFF API factory.
 */
package com.global.navigation.deeplink.api

import com.global.guacamole.data.bff.config.BffApiFactory

class ApiFactoryImpl(bffApiFactory: BffApiFactory) : ApiFactory {
    override val linkResolverApi: LinkResolverApi = bffApiFactory.create(LinkResolverApi::class.java)
}
