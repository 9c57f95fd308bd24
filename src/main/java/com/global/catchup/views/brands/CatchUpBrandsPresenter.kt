package com.global.catchup.views.brands

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvi.BaseMviPresenter

/**
 * Presenter only wires defaults and the core built by CatchUpBrandsMviCoreFactory.
 */
internal class CatchUpBrandsPresenter(
    catchUpInteractor: CatchUpInteractor,
    schedulers: SchedulersProvider,
    analytics: CatchUpAnalytics
) : BaseMviPresenter<CatchUpBrandsFragment, CatchUpBrandsState, CatchUpBrandsIntent, CatchUpBrandsAction>(
    defaultState = CatchUpBrandsState.DEFAULT_STATE,
    defaultIntent = CatchUpBrandsIntent.LoadPageIntent,
    mviCore = CatchUpBrandsMviCoreFactory(
        catchUpInteractor,
        schedulers,
        analytics
    ).create()
)
