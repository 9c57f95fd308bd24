/*
 * Resolves links by handing the href straight to the LinkResolverApi call, with no caching, retry
 * or transformation.
 */
package com.global.navigation.deeplink

import com.global.navigation.deeplink.api.LinkResolverApi
import com.global.navigation.deeplink.api.LinkResponse
import io.reactivex.Single

class DeepLinkRepoImpl(private val linkResolverApi: LinkResolverApi) : DeepLinkRepo {

    override fun resolve(href: String): Single<LinkResponse> {
        return linkResolverApi.resolve(href)
    }

}
