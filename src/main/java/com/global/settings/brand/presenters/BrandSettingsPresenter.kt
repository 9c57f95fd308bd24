/*
 * Drives a brand settings screen: attaching a view registers a listener for its events and starts
 * several Rx streams that push feature availability, legal links, push-notification state and the
 * HD audio flag back to that view. Brand details from the localization model decide which options
 * are shown. The view-ready subject is combined with most streams so their latest values are sent
 * again whenever the view reports it is ready. The listener and the combined disposable are kept
 * per view, and onDetach removes and disposes both, so each onAttach needs a matching onDetach.
 */
package com.global.settings.brand.presenters

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.Constants
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.FeatureListDTO
import com.global.guacamole.data.services.UserPushNotificationSettings
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.guacamole.storage.Preferences
import com.global.notification.push.PushNotificationSubscriber
import com.global.settings.SettingsAnalytics
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.IBrandSettingsView
import com.global.user.models.ISignInUserModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BrandSettingsPresenter(
    internal val analytics: SettingsAnalytics,
    internal val brand: Brand,
    private val localizationModel: ILocalizationModel,
    internal val preferences: Preferences,
    internal val signInUserModel: ISignInUserModel,
    internal val brandInterProcessPreferences: IBrandPreferences,
    private val retryHandler: IRetryHandler,
    private val errorHandler: IErrorHandler,
    private val pushNotificationSubscriber: PushNotificationSubscriber,
    private val schedulersProvider: SchedulersProvider
) : IPresenter<IBrandSettingsView> {

    /**
     * Keyed by view so onDetach can unregister the same listener instance that onAttach added.
     */
    private val viewListeners: MutableMap<IBrandSettingsView, BrandSettingsViewListener> = mutableMapOf()
    /**
     * One CompositeDisposable per view; disposing it stops every stream started for that view in
     * onAttach.
     */
    private val subscriptions: MutableMap<IBrandSettingsView, Disposable> = mutableMapOf()

    /**
     * Cache behind hdAudioEnabled; stays null until the getter is first read.
     */
    private var mHdAudioEnabled: InterProcessPersistentBoolean? = null

    private var isLocalizationAvailable: Boolean = false

    override fun onAttach(view: IBrandSettingsView) {
        // Seeded with a value so combineLatest can emit as soon as the other source does; each
        // later onNext re-emits the other source's latest value.
        val viewReadySubject = BehaviorSubject.createDefault(Constants.NEXT)
        // A PublishSubject does not replay, so a toggle sent before the subscription near the end
        // of onAttach is lost.
        val pushNotificationEnabledSubject = PublishSubject.create<Boolean>()

        val listener = object : BrandSettingsViewListener {
            override fun onPushNotificationSettingChanged(enabled: Boolean) {
                pushNotificationEnabledSubject.onNext(enabled)
            }

            override fun onChangeLocationClicked() {
                analytics.logStationLocalizerTapped(brand)
                view.showChangeLocations()
            }

            /**
             * When a sign-in is required first, the setting is stored once sign-in completes.
             */
            override fun onHdSettingChangeRequested(enabled: Boolean) {
                // When the sign-in gate applies, nothing is stored unless the view runs the
                // callback after sign-in; in that path analytics is logged only for enabling,
                // while the ungated path logs both on and off.
                if (signInUserModel.shouldShowSignInGate()) {
                    view.showSignIn(
                        Runnable {
                            brandInterProcessPreferences.getHdAudioEnabled(brand).put(enabled)
                            if (enabled) {
                                analytics.logHDAudioTurnedOn(enabled)
                            }
                        }
                    )
                } else {
                    analytics.logHDAudioTurnedOn(enabled)
                    hdAudioEnabled.put(enabled)
                }
            }

            override fun onLinkClicked(link: WebPageAsset) {
                view.showLegalLink(link)
            }

            override fun onBrandSpecificSettingsReady() {
                // With no stored settings the switch is left as it is; a brand missing from the
                // map shows as off.
                preferences.userPushNotificationSettings.get()?.let {
                    view.setPushNotificationSetting(it.pushNotificationEnabledForBrand[brand.brandId] ?: false)
                }
                view.setSettingsTitle(brand)
                // Makes the combined streams push their latest values to the now-ready view.
                viewReadySubject.onNext(Constants.NEXT)
            }
        }

        view.addListener(listener)
        viewListeners[view] = listener

        isLocalizationAvailable = true
        
        // The error handler reports the failure to the view as a network or data error, and
        // retryWhen resubscribes under the retry handler's connectivity and backoff rules.
        val localizationObservable: Observable<FeatureListDTO> = localizationModel
            .getDetailsObservable(brand)
            .compose(errorHandler.handleErrorsObservable(
                Consumer<Throwable> { view.onNetworkError() },
                Consumer<Throwable> { view.onDataError() }
            ))
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
            .map { it.features }

        subscriptions[view] = CompositeDisposable(
            Observable.combineLatest(
                localizationObservable
                    .map { it.radio }
                    .map { it.hdStreamUrl.isNotEmpty() && it.hdStreamQueryTemplate.isNotEmpty() },
                viewReadySubject,
                BiFunction<Boolean, Any, Boolean> { isAvailable, _ -> isAvailable }
            )
                .observeOn(schedulersProvider.main)
                .subscribe { isHdAudioFeatureAvailable ->
                    view.setHdAudioOptionVisibility(isHdAudioFeatureAvailable)
                },

            Observable.combineLatest(
                localizationObservable
                    .map { it.changeLocation }
                    .map { it.isEnabled },
                viewReadySubject,
                BiFunction<Boolean, Any, Boolean> { isAvailable, _ -> isAvailable }
            )
                .observeOn(schedulersProvider.main)
                .subscribe { isChangeLocationAvailable ->
                    view.setChangeLocationOptionVisibility(isChangeLocationAvailable, brand)
                },

            // Legal links
            localizationObservable
                .map { it.legal }
                .map { it.links }
                .map { linkDTOs ->
                    linkDTOs.map {
                        WebPageAsset(it.title, it.url, false)
                    }
                }
                .observeOn(schedulersProvider.main)
                .subscribe { legalLinkDTOs ->
                    view.hideErrorPage()
                    // Clears any error page left by an earlier failed load before showing the
                    // links.
                    view.setLegalLinks(legalLinkDTOs)
                    isLocalizationAvailable = true
                },

            // Push-notification preference
            pushNotificationEnabledSubject
                .flatMap { isEnabled ->
                    localizationModel.getBrandId(brand).flatMap {
                        // Pairs the toggle value with the resolved brand id. There is no observeOn
                        // here, so the subscriber runs on whichever thread emits.
                        Observable.just(isEnabled to it)
                    }
                }
                .subscribe { (isEnabled, brandId) ->
                    pushNotificationSubscriber.setSubscriptionToBrand(brandId, isEnabled)

                    // Also store the preference locally
                    val pushNotificationSettings =
                        preferences.userPushNotificationSettings.get() ?: UserPushNotificationSettings()
                    // Read-modify-write: only this brand's entry is replaced, so other brands'
                    // stored choices are kept, and a fresh settings object is used when none
                    // exists.
                    pushNotificationSettings.pushNotificationEnabledForBrand[brandId] = isEnabled
                    preferences.userPushNotificationSettings.set(pushNotificationSettings)
                },

            Observable.combineLatest(
                hdAudioEnabled
                    .observable
                    .map { isEnabled ->
                        needsSignIn(isEnabled)
                    },
                viewReadySubject,
                BiFunction<Boolean, Any, Boolean> { isAvailable, _ -> isAvailable }
            )
                .observeOn(schedulersProvider.main)
                .subscribe { isHdAudioEnabled ->
                    view.setHdAudioEnabled(isHdAudioEnabled)
                }
        )
    }

    /**
     * Forces false while the sign-in gate applies, so a stored true is shown as off until the user
     * signs in; otherwise the stored value passes through.
     */
    private fun needsSignIn(isEnabled: Boolean) =
        if (signInUserModel.shouldShowSignInGate()) false else isEnabled

    override fun onDetach(view: IBrandSettingsView) {
        viewListeners.remove(view)?.let {
            view.removeListener(it)
        }
        // Disposing cancels every stream for this view; detaching a view that was never attached
        // does nothing.
        subscriptions.remove(view)?.dispose()
    }

    /**
     * The HD audio persisted preference, retrieved lazily on first access.
     */
    internal val hdAudioEnabled: InterProcessPersistentBoolean
        get() = mHdAudioEnabled ?: brandInterProcessPreferences.getHdAudioEnabled(brand).also {
            // Keeps the first instance so later reads and the combined stream share the same
            // preference object.
            mHdAudioEnabled = it
        }

}
