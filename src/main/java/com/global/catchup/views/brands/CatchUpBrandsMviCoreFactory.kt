/*
 * Builds a function that configures an MVI core for the catch-up brands list; nothing is
 * registered until the returned lambda runs on a core. Page-load and pull-to-refresh intents both
 * resolve to a fetch action, whose processor emits a loading or refreshing reducer first and then
 * a success or error reducer. Brand clicks resolve to a schedule action, whose processor records
 * analytics, triggers navigation and emits one reducer.
 */
package com.global.catchup.views.brands

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.views.brands.CatchUpBrandsAction.GetBrandsAction
import com.global.catchup.views.brands.CatchUpBrandsAction.ShowScheduleAction
import com.global.catchup.views.brands.CatchUpBrandsEffects.GoToSchedule
import com.global.catchup.views.brands.CatchUpBrandsIntent.BrandClicked
import com.global.catchup.views.brands.CatchUpBrandsIntent.LoadPageIntent
import com.global.catchup.views.brands.CatchUpBrandsIntent.PullToRefreshIntent
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.types.Logger
import io.reactivex.Observable

internal class CatchUpBrandsMviCoreFactory(
        private val catchUpInteractor: CatchUpInteractor,
        private val schedulers: SchedulersProvider,
        private val analytics: CatchUpAnalytics) {

    private companion object {
        private val LOG = Logger.FACTORY.create(CatchUpBrandsMviCoreFactory::class.java)
    }

    fun create(): (MviCore<CatchUpBrandsState, CatchUpBrandsIntent, CatchUpBrandsAction>) -> Unit {
        // Run on the core so its member extensions (addSideEffect) apply.
        return { core -> core.run {

            /**
             * load data processor, using intent resolver and processor
             */
            core.registerIntentResolvers {
                // A plain page load leaves the refresh flag at its default, so the processor
                // starts with the ordinary load reducer.
                resolver<LoadPageIntent, GetBrandsAction> { CatchUpBrandsAction.GetBrandsAction() }
                // Passing true marks the action as a refresh, so the processor starts with the
                // refresh reducer instead of the load reducer.
                resolver<PullToRefreshIntent, GetBrandsAction> { CatchUpBrandsAction.GetBrandsAction(true) }
            }

            // startWith emits the loading or refreshing reducer before any result. onErrorReturn
            // turns a failed fetch into an error reducer rather than ending the stream. The fetch
            // runs on the background scheduler, and its reducers are observed on the main
            // scheduler.
            val loadBrands: (GetBrandsAction) -> Observable<(CatchUpBrandsState) -> CatchUpBrandsState> = { action ->
                catchUpInteractor
                        .getBrands()
                        .toObservable()
                        .map(CatchUpBrandsReducers::onBrandsSuccessReducer)
                        .onErrorReturn(CatchUpBrandsReducers::onBrandsErrorReducer)
                        .subscribeOn(schedulers.background)
                        .observeOn(schedulers.main)
                        .startWith(if (action.fromRefresh) CatchUpBrandsReducers.refreshEventReducer() else CatchUpBrandsReducers.loadEventReducer())
            }

            core.applyRxProcessor(loadBrands)

            /**
             * schedule list item click view, using intent resolver and processor
             */
            core.registerIntentResolvers {
                // The action carries the clicked item from the intent, and the schedule processor
                // reads it.
                resolver<BrandClicked, ShowScheduleAction> { ShowScheduleAction(itemClicked) }
            }

            val switchToSchedule: (ShowScheduleAction) -> Observable<(CatchUpBrandsState) -> CatchUpBrandsState> = { scheduleAction ->
                Observable.just(scheduleAction)
                        .doOnNext {
                            // The brand id is sent to analytics before the navigation side effect
                            // runs for the same action.
                            analytics.listBrandClick(it.goToBrandSchedule.brandId)
                        }.addSideEffect {
                            navigation { action ->
                                navigate(GoToSchedule(action.goToBrandSchedule.brand, action.goToBrandSchedule.stationId))
                            }
                        }.map {
                            // After the analytics call and the side effect, each click produces
                            // exactly one schedule reducer.
                            CatchUpBrandsReducers.showScheduleReducer()
                        }
            }

            core.applyRxProcessor(switchToSchedule)
        } }
    }
}
