/*
 * Connects the catch-up settings screen to the shared MVI base presenter. It starts from
 * DEFAULT_STATE and names LoadSettingsIntent as the initial intent. Intent handling comes from the
 * core that CatchUpSettingsMviCoreFactory builds from the subscriptions model, interactor,
 * analytics and schedulers.
 */
package com.global.catchup.views.settings

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvi.BaseMviPresenter

class CatchUpSettingsPresenter(
    showSubscriptionsModel: CatchupSubscriptionsModel,
    catchUpInteractor: CatchUpInteractor,
    analytics: CatchUpAnalytics,
    schedulers: SchedulersProvider
) : BaseMviPresenter<CatchUpSettingsActivity, CatchUpSettingsState, CatchUpSettingsIntent, CatchUpSettingsAction>(
    initialState = CatchUpSettingsState.DEFAULT_STATE,
    initialIntent = CatchUpSettingsIntent.LoadSettingsIntent,
    builderFunc = CatchUpSettingsMviCoreFactory(showSubscriptionsModel, catchUpInteractor, analytics, schedulers).create()
)
