/*
 * Builds the Koin module for the layout feature. The Api singleton comes from the BFF factory, and
 * each PageInteractor is built from that Api's pages and recommendations. Presenters are created
 * per request for a given MainSection. Link mappers and analytics are singletons.
 */
package com.global.layout

import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.layout.api.Api
import com.global.layout.api.PageInteractor
import com.global.layout.views.itemlist.ClickedListItemData
import com.global.layout.views.itemlist.ListItemDataMapper
import com.global.layout.views.page.PagePresenter
import com.global.layout.views.page.RefreshablePagePresenter
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.item.ViewItemPair
import com.global.layout.views.page.item.link.AdditionalLinkMapper
import com.global.layout.views.page.item.link.ViewItemPairLinkMapper
import com.global.navigation.LinkMapper
import com.global.navigation.MainSection
import org.koin.core.qualifier.named
import org.koin.dsl.module

val layoutModule = module {
    single<Api> { Api.Impl(get<BffApiFactory>()) }

    single<SchedulersProvider> {
        SchedulersProvider.Impl()
    }

    // Factory, so every injection gets a new interactor, while the Api it wraps stays shared.
    factory<PageInteractor> {
        val api = get<Api>()
        PageInteractor(api.pages, api.recommendations, get(), get())
    }

    // Callers must pass a MainSection as a parameter when resolving this presenter; the remaining
    // arguments are resolved by type.
    factory<PagePresenter> { (mainSection: MainSection) ->
        PagePresenter(mainSection, get(), get(), get(), get(), get(), get())
    }

    factory<RefreshablePagePresenter> { (mainSection: MainSection) ->
        RefreshablePagePresenter(mainSection, get(), get(), get(), get(), get(), get(), get())
    }

    @Suppress("UNCHECKED_CAST")
    single(named("ViewItemPair")) { ViewItemPairLinkMapper() as LinkMapper<ViewItemPair> }
    single(named("Block")) { AdditionalLinkMapper() as LinkMapper<Block> }
    single(named("ClickedListItemData")) { ListItemDataMapper() as LinkMapper<ClickedListItemData> }

    single<LayoutsAnalytics> {
        LayoutsAnalytics.Impl(get<AnalyticsLogger>())
    }
}
