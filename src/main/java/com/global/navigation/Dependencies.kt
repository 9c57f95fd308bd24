/*
 * Koin module wiring navigation services: single entries are shared instances, while factory
 * entries are created anew on each request.
 */
package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.deeplink.DeepLinkBehavior
import com.global.navigation.deeplink.DeepLinkRepo
import com.global.navigation.deeplink.DeepLinkRepoImpl
import com.global.navigation.deeplink.NavigationLinkMapper
import com.global.navigation.deeplink.api.ApiFactory
import com.global.navigation.deeplink.api.ApiFactoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

val navigationModule = module {
    // Registered under the Link class's simple name, so consumers must ask with that same
    // qualifier.
    single<LinkMapper<Link>>(named(Link::class.java.simpleName)) { NavigationLinkMapper() }

    single<ApiFactory> { ApiFactoryImpl(get()) }

    single<DeepLinkRepo> {
        // Resolves ApiFactory first and takes its resolver API.
        DeepLinkRepoImpl(linkResolverApi = get<ApiFactory>().linkResolverApi)
    }

    factory { DeepLinkBehavior(linkingRepo = get()) }

    single { BottomNavBadgesManager.Impl(catchupShowsDao = get(), podcastsDao = get(), featureFlagProvider = get())
            as BottomNavBadgesManager }

    factory { InAppDeepLinkNavigator.Impl(get()) as InAppDeepLinkNavigator }
}
