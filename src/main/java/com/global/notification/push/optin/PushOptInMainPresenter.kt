/*
 * Drives the push notification opt-in screen as an MVI presenter: each intent resolves to one
 * action, and each action's Rx processor emits reducers for PushOptInMainState plus navigation
 * side effects. The initial intent loads the screen image. Notify-me opts the current brand in,
 * or, for the Global brand, hands over to the brand selector. The done intent records completion
 * in preferences, and the close intent logs a dismissal and closes the activity. Network work runs
 * on the background scheduler and results are observed on main.
 */
package com.global.notification.push.optin

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.storage.Preferences
import com.global.notification.push.NotificationsAnalytics
import io.reactivex.Observable

class PushOptInMainPresenter(
        pushOptinInteractor: PushOptinInteractor,
        private val brand: Brand,
        private val endpointConfigInteractor: EndpointConfigInteractor,
        private val schedulers: SchedulersProvider,
        private val analytics: NotificationsAnalytics,
        private val preferences: Preferences
) : BaseMviPresenter<MviView<PushOptInMainIntent, PushOptInMainState>, PushOptInMainState, PushOptInMainIntent, PushOptInMainAction>(
        initialState = PushOptInMainState.DEFAULT_STATE,
        initialIntent = PushOptInMainIntent.InitialIntent,
        builderFunc = core@{
            // Closes the hosting activity without changing the state
            fun closeView() =
                Observable.just(PushOptInMainReducer.dummyReducer())
                    .addSideEffect {
                        navigation { closeActivity() }
                    }

            registerIntentResolvers {
                resolver<PushOptInMainIntent.InitialIntent, PushOptInMainAction> {
                    PushOptInMainAction.FetchDataAction
                }
            }
            applyRxProcessor<PushOptInMainAction.FetchDataAction> {
                // The Global brand skips the network and uses the local image key directly.
                if (brand == Brand.GLOBAL) {
                    Observable.just(PushOptInMainReducer.fetchImageSuccessReducer(IMAGE_NAME))
                } else {
                    // Any fetch failure falls back to the local image key, so the screen always
                    // receives a success state rather than an error.
                    pushOptinInteractor.getPushOptinFirstScreenImage(brand, endpointConfigInteractor)
                            .map { PushOptInMainReducer.fetchImageSuccessReducer(it) }
                            .onErrorReturn {
                                PushOptInMainReducer.fetchImageSuccessReducer(IMAGE_NAME)
                            }
                            .subscribeOn(schedulers.background)
                            .observeOn(schedulers.main)
                }
            }

            registerIntentResolvers {
                resolver<PushOptInMainIntent.NotifyMeIntent, PushOptInMainAction> {
                    PushOptInMainAction.NotifyMeAction
                }
            }
            applyRxProcessor<PushOptInMainAction.NotifyMeAction> {
                // The Global brand sends no opt-in request. The brand selector is opened before
                // this activity is closed, and the state is left unchanged.
                if (brand == Brand.GLOBAL) {
                    Observable.just(PushOptInMainReducer.dummyReducer())
                            .addSideEffect {
                                navigation { navigate(PushOptInMainEffects.OpenBrandSelectorScreen) }
                            }
                            .addSideEffect {
                                navigation { closeActivity() }
                            }
                } else {
                    // The state goes to loading first through startWith, then to opted-in or
                    // error. The activity closes only after a successful send.
                    pushOptinInteractor.sendBrandNotificationOptedIn(brand, true)
                            .flatMap { sent ->
                                if (sent) {
                                    // The LBC brand gets its own completion message, and every
                                    // other brand gets the generic one.
                                    val completionMessage = if (brand == Brand.LBC) {
                                        CompletionMessage.LBC_CHANGES
                                    } else {
                                        CompletionMessage.CHANGES
                                    }
                                    Observable.just(PushOptInMainReducer.optedInReducer(completionMessage))
                                            .addSideEffect {
                                                navigation { closeActivity() }
                                            }
                                } else {
                                    // A false result from the interactor becomes an error state
                                    // built from a new Throwable, so it is handled the same way as
                                    // a thrown failure.
                                    Observable.just(PushOptInMainReducer.errorReducer(Throwable("")))
                                }
                            }
                            .onErrorReturn { PushOptInMainReducer.errorReducer(it) }
                            .startWith(PushOptInMainReducer.loadingReducer())
                            .compose(analytics.notificationSubscribedPrompt(brand.brandId, brand.title))
                            .subscribeOn(schedulers.background)
                            .observeOn(schedulers.main)
                }
            }

            registerIntentResolvers {
                resolver<PushOptInMainIntent.PushOptInNotificationScreenDoneIntent, PushOptInMainAction> {
                    PushOptInMainAction.PushOptInNotificationScreenDoneAction
                }
            }
            applyRxProcessor<PushOptInMainAction.PushOptInNotificationScreenDoneAction> {
                // This preference write happens when the processor runs, not on subscription.
                // Because the enum ordinal is stored, reordering PushOptInNotificationState would
                // change the meaning of saved values.
                preferences.pushOptInNotificationScreenState.set(Preferences.PushOptInNotificationState.DONE.ordinal)
                Observable.just(PushOptInMainReducer.dummyReducer())
            }

            registerIntentResolvers {
                resolver<PushOptInMainIntent.CloseViewIntent, PushOptInMainAction> {
                    PushOptInMainAction.CloseViewAction
                }
            }
            applyRxProcessor<PushOptInMainAction.CloseViewAction> {
                // For analytics, the Global brand is reported with id -1 and a fixed name instead
                // of its own fields.
                val brandId: Int = if (brand == Brand.GLOBAL) -1 else brand.brandId
                val brandName: String = if (brand == Brand.GLOBAL) "GlobalPlayer" else brand.title
                closeView()
                        .compose(analytics.notificationOptInDismissed(brandId, brandName))
            }
        }
)

/**
 * Image key that makes the view use its bundled image, both for the Global brand and as the
 * fallback when a fetch fails.
 */
private const val IMAGE_NAME = "use_global_brand_local_image"
