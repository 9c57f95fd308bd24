/*
 * Registers the catch-up feature's Koin definitions. APIs, analytics, models, the interactor,
 * revision syncing and the expiry manager are single definitions, so one instance is shared per
 * container. Link transformers and presenters are factories, so each request builds a new one.
 * Every bare get() is resolved by the type its constructor position expects, and only when the
 * definition is first requested.
 */
package com.global.catchup

import com.global.catchup.api.Api
import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.catchup.expire.ExpireWorkerManager
import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy
import com.global.catchup.sync.CatchUpRevisionUpdating
import com.global.catchup.views.brands.CatchUpBrandsPresenter
import com.global.catchup.views.episodedetail.EpisodePresenter
import com.global.catchup.views.episodedetail.EpisodeSideEffects
import com.global.catchup.views.schedule.SchedulePresenter
import com.global.catchup.views.scheduleday.ScheduleDayPresenter
import com.global.catchup.views.settings.CatchUpSettingsPresenter
import com.global.guacamole.brand.Brand
import org.koin.dsl.module
import java.util.Date

val catchUpModule = module {

    single<Api> { Api.Impl(get()) }
    single<CatchUpAnalytics> { CatchUpAnalytics.Impl(get()) }
    single<CatchupSubscriptionsModel> { CatchupSubscriptionsModel.Impl(get(), get(), get(), get(), get(), get(), get()) }
    single { CatchUpPlaybarStrategy(get()) }
    // All twelve dependencies are resolved by type when the interactor is first requested, so a
    // missing definition fails then, not at startup.
    single<CatchUpInteractor> {
        CatchUpInteractor.Impl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    single { CatchUpRevisionUpdating(get(), get()) }
    single<ExpireWorkerManager> { ExpireWorkerManager.Impl(get()) }

    factory { ScheduleLinkTransformer() }
    factory { ShowEpisodeLinkTransformer(get(), get(), get()) }

    // The screens pass their argument readers, so each presenter reads them when it needs them.
    factory { (getBrand: () -> Brand, getStationId: () -> Int, getDate: () -> Date, getOrigin: () -> String) ->
        ScheduleDayPresenter(getBrand, getStationId, getDate, getOrigin, get(), get(), get(), get(), get())
    }
    factory { (getBrand: () -> Brand, getStationId: () -> Int, getOrigin: () -> String) ->
        SchedulePresenter(getBrand, getStationId, getOrigin, get(), get(), get())
    }
    // Koin hands parametersOf values over by position, so callers must pass the href, show id,
    // brand and origin readers, then the side effects, in exactly this order.
    factory { (getHref: () -> String, getShowId: () -> String, getBrand: () -> Brand, getOrigin: () -> String, sideEffects: EpisodeSideEffects) ->
        EpisodePresenter(getHref, getShowId, getBrand, getOrigin, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), sideEffects)
    }
    factory { CatchUpBrandsPresenter(get(), get(), get()) }
    factory { CatchUpSettingsPresenter(get(), get(), get(), get()) }
}
