/*
 * Presenter for the main screen. On attach it loads the global configuration, records station
 * picker interaction, stamps when onboarding finished, sends section links to analytics and the
 * navigator, and starts automatic sync. State for each view lives in two maps keyed by the view:
 * its listener and its CompositeDisposable. onDetach removes and disposes that state, so each
 * onDetach must follow an onAttach for the same view.
 */
package com.sylerio.guacamole.main.presenters

import com.global.core.IForegroundAnalytics
import com.global.core.analytics.data.Navigation
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import com.global.navigation.MainSection
import com.sylerio.guacamole.main.views.IMainView
import com.sylerio.guacamole.main.views.MainViewListener
import io.reactivex.disposables.CompositeDisposable

class MainPresenter(private val globalConfigInteractor: GlobalConfigInteractor,
                    private val preferences: Preferences,
                    private val userPreferences: UserPreferences,
                    private val schedulers: SchedulersProvider,
                    private val analytics: IForegroundAnalytics,
                    private val navigator: INavigator,
                    private val syncWorkerManager: ISyncWorkerManager) : IPresenter<IMainView> {

    /**
     * Kept so that the exact listener instance given to a view can be removed from it on detach.
     */
    private var viewListeners = HashMap<IMainView, MainViewListener>()
    /**
     * Holds each view's configuration load subscription until that view detaches.
     */
    private val viewSubscriptions = HashMap<IMainView, CompositeDisposable>()
    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(view: IMainView) {
        // The load result is only logged: completion and errors go to the shared action and
        // consumer, which run on the main scheduler.
        viewSubscriptions[view] = CompositeDisposable().apply {
            add(globalConfigInteractor.load()
                    .observeOn(schedulers.main)
                    .subscribe(OnAttachCompleteAction, OnAttachErrorConsumer))
        }
        val listener = object : MainViewListener {
            override fun onUserInteraction() {
                // Any user interaction reported by the view sets this flag to true; nothing here
                // resets it.
                userPreferences.userInteractedWithStationPicker.put(true)
            }
        }

        view.addListener(listener)
        viewListeners[view] = listener
        val onboardingTs = preferences.onboardingFinishedTimestamp
        // A null value leaves the timestamp alone.
        val current = onboardingTs.get()
        // -1 marks that onboarding has not been timestamped yet
        if (current != null && current == -1L) {
            // Only the -1 value is replaced, so the first finish time is kept. For example, a
            // stored -1 becomes the current epoch milliseconds, and a later attach reads that
            // value and changes nothing.
            onboardingTs.set(System.currentTimeMillis())
        }

        compositeDisposable.add(
                view.sectionIntentsSubject()
                        .subscribeOn(schedulers.background)
                        .observeOn(schedulers.main)
                        .subscribe { link ->
                            LOG.d("navigation intent received $link")
                            // Analytics is logged before navigation for each link, both on the
                            // main scheduler.
                            logAnalytics(link.section)
                            navigator.navigate(link)
                        })

        // Called on every attach, after the view's subscriptions are set up.
        syncWorkerManager.startAutoFetch()
    }

    private fun logAnalytics(section: MainSection) {
        // Each listed section maps to one Navigation value, always under Brand.GLOBAL, and any
        // other section is not logged. For example, CATCH_UP is logged as SCHEDULE and BRANDHUB as
        // STATION_SELECTOR.
        when (section) {
            MainSection.HOME ->
                analytics.logNavigatedTo(Navigation.HOME, Brand.GLOBAL)
            MainSection.BRANDHUB ->
                analytics.logNavigatedTo(Navigation.STATION_SELECTOR, Brand.GLOBAL)
            MainSection.CATCH_UP ->
                analytics.logNavigatedTo(Navigation.SCHEDULE, Brand.GLOBAL)
            MainSection.PLAYLISTS ->
                analytics.logNavigatedTo(Navigation.PLAYLISTS, Brand.GLOBAL)
            MainSection.PODCASTS ->
                analytics.logNavigatedTo(Navigation.PODCASTS, Brand.GLOBAL)
            MainSection.MY_LIBRARY ->
                analytics.logNavigatedTo(Navigation.MY_LIBRARY, Brand.GLOBAL)
            else -> Unit
        }
    }

    override fun onDetach(view: IMainView) {
        // Both removals use !!, so detaching a view that was never attached, or detaching it
        // twice, throws NullPointerException.
        val listener = viewListeners.remove(view)!!
        view.removeListener(listener)
        val disposable = viewSubscriptions.remove(view)!!
        // Disposing cancels the configuration load if it is still running.
        disposable.dispose()
    }

    companion object {
        /**
         * Internal rather than private because OnAttachCompleteAction and OnAttachErrorConsumer
         * log through it.
         */
        internal val LOG = Logger.FACTORY.create(MainPresenter::class.java)
    }
}
