/*
 * Builds the MVI setup for the catch-up settings screen: intents map to actions, and Rx processors
 * turn the load action and the per-show toggle into reducers built from the subscribed-shows list.
 * Both processors fetch on the background scheduler, deliver on main, and store the latest list in
 * a field. The all-autodownloads toggle runs its side effects inside its resolver and has no
 * processor here.
 */
package com.global.catchup.views.settings

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.injection.SchedulersProvider
import com.global.db.CatchupShowSummary
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviCore

class CatchUpSettingsMviCoreFactory(
    private val showSubscriptionsModel: CatchupSubscriptionsModel,
    private val catchUpInteractor: CatchUpInteractor,
    private val analytics: CatchUpAnalytics,
    private val schedulers: SchedulersProvider
) {
    /**
     * Each processor overwrites this with the latest fetched list; nothing shown reads it.
     */
    private var catchupSubscribedShows: List<CatchupShowSummary> = emptyList()

    /**
     * Returns a lambda with an MviCore receiver; each resolver pairs an intent type with an
     * action, and each processor picks its actions by its parameter type.
     */
    fun create(): MviCore<CatchUpSettingsState, CatchUpSettingsIntent, CatchUpSettingsAction>.() -> Unit = {
        registerIntentResolvers {
            resolver<CatchUpSettingsIntent.LoadSettingsIntent, CatchUpSettingsAction.LoadSettingsAction> {
                CatchUpSettingsAction.LoadSettingsAction
            }
        }

        applyRxProcessor { _: CatchUpSettingsAction.LoadSettingsAction ->
            showSubscriptionsModel.loadCatchupSubscribedShows()
                .toObservable()
                .doOnNext { catchupSubscribedShows = it }
                .map(::createItemsList)
                .map(CatchUpSettingsReducers::onItemsReadyReducer)
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }

        registerIntentResolvers {
            resolver<CatchUpSettingsIntent.ShowAutodownloadToggled, CatchUpSettingsAction.UpdateShowAutodownloadAction> {
                // show and autodownload are read from the intent, which is the resolver's
                // receiver.
                CatchUpSettingsAction.UpdateShowAutodownloadAction(show, autodownload)
            }
        }

        applyRxProcessor { action: CatchUpSettingsAction.UpdateShowAutodownloadAction ->
            showSubscriptionsModel.setShowAutodownloadsEnabled(action.show.showId, action.autodownload)
                .toObservable()
                .doOnNext { analytics.showAutodownloadToggled(action.show.showId, action.autodownload) }
                .flatMap { showSubscriptionsModel.loadCatchupSubscribedShows().take(1).toObservable() }
                .doOnNext { catchupSubscribedShows = it }
                .map(::createItemsList)
                .map(CatchUpSettingsReducers::allAutodownloadsReducer)
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }

        registerIntentResolvers {
            resolver<CatchUpSettingsIntent.AllAutodownloadsToggled, CatchUpSettingsAction.UpdateAllAutodownloadsAction> {
                CatchUpSettingsAction.UpdateAllAutodownloadsAction(autodownloadAll)
                    .apply {
                        // These calls run synchronously when the intent is resolved, before the
                        // action is emitted; apply returns the action unchanged.
                        catchUpInteractor.setAllAutodownloadsEnabled(autodownloadAll)
                        analytics.allAutodownloadsToggled(autodownloadAll)
                    }
            }
        }
    }

    /**
     * One AllAutodownloadsItem comes first, then each brand in sorted order as a TitleItem
     * followed by its ShowItems in input order. Example: shows b:x, a:y, b:z give All, Title(a),
     * y, Title(b), x, z.
     */
    private fun createItemsList(shows: List<CatchupShowSummary>): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        val showsByBrandMap = getShowsByBrandMap(shows)
        val allAutodownloadsEnabled = showSubscriptionsModel.isAllAutodownloadsEnabled()
        items.add(AllAutodownloadsItem(allAutodownloadsEnabled))

        // Sorts by the brand descriptor string, not by the displayed title.
        showsByBrandMap.toSortedMap()
            .forEach { (brandDescriptor, shows) ->
                val brandTitle = Brand.valueOfRespectingRemovedStations(brandDescriptor).title
                items.add(TitleItem(brandTitle))

                shows.forEach { show -> items.add(ShowItem(show)) }
            }

        return items
    }

    /**
     * An empty input yields an empty map, so the items list holds only the all-autodownloads item.
     */
    private fun getShowsByBrandMap(shows: List<CatchupShowSummary>) =
        mutableMapOf<String, MutableList<CatchupShowSummary>>()
            .apply {
                shows.forEach { show ->
                    if (!containsKey(show.brand)) {
                        // Creates the list on a brand's first show, so the get below finds it.
                        put(show.brand, mutableListOf())
                    }
                    get(show.brand)?.add(show)
                }
            }
}
