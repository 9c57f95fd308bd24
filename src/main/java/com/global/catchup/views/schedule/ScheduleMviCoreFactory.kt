/*
 * Sets up a schedule screen's MVI core by mapping intents to actions and actions to streams of
 * state reducers. Initial load and pull-to-refresh both resolve to GetDatesAction, whose processor
 * fetches the current station's schedule dates in the background and emits reducers back on the
 * main scheduler. A date click resolves to ShowScheduleDayAction, which fires a navigation effect
 * and emits a reducer. The brand, station and origin providers are invoked only while an action is
 * processed, so each action uses the values current at that moment.
 */
package com.global.catchup.views.schedule

import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.views.schedule.ScheduleAction.GetDatesAction
import com.global.catchup.views.schedule.ScheduleAction.ShowScheduleDayAction
import com.global.catchup.views.schedule.ScheduleEffects.GoToScheduleDay
import com.global.catchup.views.schedule.ScheduleIntent.DateClicked
import com.global.catchup.views.schedule.ScheduleIntent.InitialIntent
import com.global.catchup.views.schedule.ScheduleIntent.PullToRefreshIntent
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.Effects
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.types.Logger
import io.reactivex.Observable

/** Factory which sets up an [MviCore] for the catch-up schedule. */
class ScheduleMviCoreFactory(
        private val getBrand: () -> Brand,
        private val getStationId: () -> Int,
        private val getOrigin: () -> String,
        private val catchUpInteractor: CatchUpInteractor,
        private val schedulers: SchedulersProvider,
        private val errorHandler: MviErrorHandler
) {

    companion object {
        private val LOG = Logger.FACTORY.create(ScheduleMviCoreFactory::class.java)
    }

    /** Returns a block that registers the schedule intent resolvers and action processors on a core. */
    fun create(): (MviCore<ScheduleState, ScheduleIntent, ScheduleAction>) -> Unit {
        // Nothing is registered until the returned function is called with a core.
        return { core: MviCore<ScheduleState, ScheduleIntent, ScheduleAction> -> core.run {
            core.registerIntentResolvers {

                resolver<InitialIntent, GetDatesAction> {
                    GetDatesAction()
                }

                resolver<PullToRefreshIntent, GetDatesAction> {
                    GetDatesAction(true)
                }
            }

            // The loading or refreshing reducer from startWith comes first, ahead of the success
            // or error reducer. Failures are routed through errorHandler, whose lambda builds the
            // error reducer from the error it receives.
            val getDatesProcessor: (GetDatesAction) -> Observable<(ScheduleState) -> ScheduleState> = { getDatesAction ->

                catchUpInteractor.getScheduleDates(getStationId()).toObservable()
                        .doOnNext { LOG.d("Received schedule dates: $it") }
                        .map {
                            // Each batch of dates received becomes a success reducer, which the
                            // core applies to the current state.
                            ScheduleReducers.successReducer(it)
                        }
                        .compose(errorHandler.retryAndEmitValue { ScheduleReducers.errorReducer(it) })
                        .startWith(
                            if (getDatesAction.fromRefresh) ScheduleReducers.refreshingReducer()
                            else ScheduleReducers.loadingReducer()
                        )
                        .subscribeOn(schedulers.background)
                        .observeOn(schedulers.main)
            }

            // switchMap drops an in-flight fetch when a newer GetDatesAction arrives, such as a
            // refresh during the initial load, so only the latest request's reducers reach the
            // state.
            core.processorStreamList.add { actions ->
                actions.ofType(GetDatesAction::class.java)
                        .switchMap { getDatesAction ->
                            getDatesProcessor(getDatesAction)
                        }
            }

            // A second registration block adds the date-click resolver alongside the earlier ones.
            core.registerIntentResolvers {
                resolver<DateClicked, ShowScheduleDayAction> {
                    ShowScheduleDayAction(date)
                }
            }

            // publish shares the one action between the navigation effect stream and the plain
            // pass-through. Every item of the merged stream is then mapped to the same
            // showScheduleDayReducer.
            val showDayProcessor: (ShowScheduleDayAction) -> Observable<(ScheduleState) -> ScheduleState> = { scheduleAction ->
                Observable.just(scheduleAction)
                        .publish { sharedAction ->
                            Observable.merge(
                                    Effects(sharedAction, ShowScheduleDayAction::class)
                                            .navigation { action ->
                                                val effect = GoToScheduleDay(action.date, getBrand(), getStationId(), getOrigin())
                                                // The effect carries the clicked date plus the
                                                // brand, station and origin read at this point.
                                                navigate(effect)
                                            }
                                            .toObservable(),

                                    sharedAction
                            )
                        }.map {
                            ScheduleReducers.showScheduleDayReducer()
                        }
            }

            // switchMap discards processing of an earlier day once another date is clicked.
            core.processorStreamList.add { actions ->
                actions.ofType(ShowScheduleDayAction::class.java)
                        .switchMap { scheduleAction ->
                            showDayProcessor(scheduleAction)
                        }
            }
        } }
    }
}
