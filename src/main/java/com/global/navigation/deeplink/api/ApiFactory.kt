/*
 * Gives the deep-link code the client it uses to resolve links.
 */
package com.global.navigation.deeplink.api

interface ApiFactory {

    val linkResolverApi: LinkResolverApi

}
