/*
 * Plugs the brands screen into the shared MVI base presenter, starting from the default empty
 * state with a page-load intent as its initial intent.
 */
package com.global.catchup.views.brands

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvi.BaseMviPresenter

internal class CatchUpBrandsPresenter(
    catchUpInteractor: CatchUpInteractor,
    schedulers: SchedulersProvider,
    analytics: CatchUpAnalytics
) : BaseMviPresenter<CatchUpBrandsFragment, CatchUpBrandsState, CatchUpBrandsIntent, CatchUpBrandsAction>(
    initialState = CatchUpBrandsState.DEFAULT_STATE,
    initialIntent = CatchUpBrandsIntent.LoadPageIntent,
    builderFunc = CatchUpBrandsMviCoreFactory(
        catchUpInteractor,
        schedulers,
        analytics
    ).create()
)
