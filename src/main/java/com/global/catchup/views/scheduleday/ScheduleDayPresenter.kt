/*
 * Connects the schedule-day screen to the shared MVI presenter base. It passes BaseMviPresenter
 * the empty starting state, the initial intent, and a core built by ScheduleDayMviCoreFactory from
 * the injected dependencies.
 */
package com.global.catchup.views.scheduleday

import com.global.catchup.api.CatchUpInteractor
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.BaseMviPresenter
import java.util.Date

/**
 * Brand, station id, date and origin arrive as functions, not values, so the core calls them when
 * it needs them rather than keeping a fixed copy from construction time.
 */
internal class ScheduleDayPresenter(
    getBrand: () -> Brand,
    getStationId: () -> Int,
    getDate: () -> Date,
    getOrigin: () -> String,
    mAnalyticsLogger: AnalyticsLogger,
    catchUpInteractor: CatchUpInteractor,
    retryHandler: IRetryHandler,
    errorHandler: MviErrorHandler,
    schedulers: SchedulersProvider
) : BaseMviPresenter<ScheduleDayFragment, ScheduleDayState, ScheduleDayIntent, ScheduleDayAction>(
    ScheduleDayState.EMPTY_STATE,
    ScheduleDayIntent.InitialIntent,
    ScheduleDayMviCoreFactory(
        getBrand,
        getStationId,
        getDate,
        getOrigin,
        catchUpInteractor,
        mAnalyticsLogger,
        retryHandler,
        errorHandler,
        schedulers
    ).create()
)
