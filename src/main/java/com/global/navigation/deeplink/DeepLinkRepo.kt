/*
 * Contract for resolving a link string into a LinkResponse asynchronously.
 */
package com.global.navigation.deeplink

import com.global.navigation.deeplink.api.LinkResponse
import io.reactivex.Single

interface DeepLinkRepo {

    fun resolve(href: String): Single<LinkResponse>

}
