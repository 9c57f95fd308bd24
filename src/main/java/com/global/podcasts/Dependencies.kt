/*
 * Registers the podcast feature's objects with Koin so that screens and services can resolve them
 * by type. Presenters, adapters, mappers and the playbar strategy are factories, built fresh on
 * each request, and some take runtime parameters such as an id or a list type. Repositories, API
 * wrappers, view models and analytics are singles, shared wherever they are injected. Each get()
 * is resolved by type at creation time from the loaded modules.
 */
package com.global.podcasts

import com.global.core.SearchController
import com.global.core.behavioral.behaviors.MyLibraryTabsAnalytics
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import com.global.core.download.DownloadIndicatorViewModel
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.playback.EpisodeProgressbarViewModel
import com.global.guacamole.playback.IEpisodeProgressbarViewModel
import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.layout.views.itemlist.ItemListPresenter
import com.global.layout.views.itemlist.ItemListTypes
import com.global.layout.views.itemlist.ItemListView
import com.global.navigation.LinkMapper
import com.global.podcasts.api.Api
import com.global.podcasts.api.IPodcastsRepo
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.podcasts.api.PodcastsRepo
import com.global.podcasts.playback.playbar.ExtendedPlaybarStrategy
import com.global.podcasts.playback.player.PodcastUrlBuilder
import com.global.podcasts.sync.PodcastRevisionUpdating
import com.global.podcasts.views.episodedetail.PodcastEpisodePresenter
import com.global.podcasts.views.itemlists.ItemListSearchPresenter
import com.global.podcasts.views.itemlists.LibraryPresenter
import com.global.podcasts.views.showdetail.CategoriesLinkMapper
import com.global.podcasts.views.showdetail.ChipItem
import com.global.podcasts.views.showdetail.EpisodeInfo
import com.global.podcasts.views.showdetail.EpisodeInfoMapper
import com.global.podcasts.views.showdetail.PodcastSubscriptionInteractor
import com.global.podcasts.views.showdetail.ShowDetailAdapter
import com.global.podcasts.views.showdetail.ShowDetailPresenter
import com.global.layout.api.Api as LayoutApi
import org.koin.core.qualifier.named
import org.koin.dsl.module

val podcastsModule = module {

    // The caller must pass the show id as a definition parameter.
    factory { (id: String) ->
        ShowDetailPresenter(
            id,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        PodcastSubscriptionInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The list type chosen at injection picks the presenter. Because this when is an expression
    // with no else, a new ItemListTypes value must get a branch here. PAGE reads from the layout
    // Api's lists endpoint, and both library types share LibraryPresenter.
    factory<Presenter<ItemListView>> { (type:ItemListTypes) ->
        when(type) {
            ItemListTypes.PAGE -> ItemListPresenter(get<LayoutApi>().lists, get(), get(), get(), get(), get())
            ItemListTypes.SEARCH -> ItemListSearchPresenter(get(), get(), get(), get(), get())
            ItemListTypes.LIBRARY, ItemListTypes.LIBRARY_PAGE -> LibraryPresenter(get(), get(), get(), get(), get(), get())
        }
    }

    // the first definition parameter holds the adapter's initial items
    factory { parameters -> ShowDetailAdapter(parameters.component1(), get(), get(), get()) }

    // The episodes endpoint comes from the same Api single that PodcastsRepo uses.
    factory { (id: String) ->
        PodcastEpisodePresenter(
            id,
            get<Api>().episodes,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<Api> { Api.Impl(get()) }
    // The repo reads from the podcasts endpoint of the shared Api instance.
    single<IPodcastsRepo> {
        PodcastsRepo(get<Api>().podcasts, get())
    }

    single<PodcastSubscriptionsModel> { PodcastSubscriptionsModel.Impl(get(), get(), get(), get()) }

    // Generic type arguments are erased, so Koin cannot tell the two LinkMapper bindings apart by
    // type alone. Callers must ask with the matching name.
    factory<LinkMapper<EpisodeInfo>>(named("EpisodeInfo")) { EpisodeInfoMapper() }
    factory<LinkMapper<ChipItem>>(named("ChipItem")) { CategoriesLinkMapper() }
    factory<ILegacyPlaybarStrategy> { ExtendedPlaybarStrategy(get()) }
    // As a single, it gives every screen the same download indicator state.
    single<IDownloadIndicatorViewModel> { DownloadIndicatorViewModel(get(), get()) }

    single<IEpisodeProgressbarViewModel> { EpisodeProgressbarViewModel(get(), get(), get(), get()) }
    // Serves the SearchFragmentBehavior single, so both types resolve to one instance. Lookup
    // happens at resolution time, so its later declaration is fine.
    single <SearchController> { get<SearchFragmentBehavior>() }

    single { SearchFragmentBehavior() }

    single<PodcastsAnalytics> { PodcastsAnalytics.Impl(get()) }

    single { MyLibraryTabsAnalytics() }

    single { PodcastRevisionUpdating(get(), get()) }

    single<PodcastUrlBuilder> { PodcastUrlBuilder.Impl(get()) }


}
