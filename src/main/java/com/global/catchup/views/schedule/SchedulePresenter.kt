/*
 * Wires the schedule screen into the shared MVI presenter base. It starts in the Empty state and
 * fires InitialIntent, and all intent-to-state logic is delegated to the core built by
 * ScheduleMviCoreFactory.
 */
package com.global.catchup.views.schedule

import com.global.catchup.api.CatchUpInteractor
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.BaseMviPresenter

/**
 * The getter lambdas are passed on unevaluated, so their values are taken whenever they are
 * invoked, not at construction.
 */
class SchedulePresenter(
    getBrand: () -> Brand,
    getStationId: () -> Int,
    getOrigin: () -> String,
    catchUpInteractor: CatchUpInteractor,
    schedulers: SchedulersProvider,
    errorHandler: MviErrorHandler
) :
    BaseMviPresenter<ScheduleFragment, ScheduleState, ScheduleIntent, ScheduleAction>(
        ScheduleState.Empty,
        ScheduleIntent.InitialIntent,
        ScheduleMviCoreFactory(
            getBrand,
            getStationId,
            getOrigin,
            catchUpInteractor,
            schedulers,
            errorHandler
        ).create()
    )
