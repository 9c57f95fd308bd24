/*
 * Drives a push opt-in brand selector screen in MVI style, where intents resolve to actions and
 * each action runs as an Rx stream of reducer functions applied to the screen state. The initial
 * intent loads the brand list. The save intent sends each brand's opt-in choice with analytics,
 * emitting a loading reducer, then one reducer per brand result, then a completion message. The
 * close intent closes the activity. Interactor work subscribes on the background scheduler and
 * delivers reducers on the main scheduler.
 */
package com.global.notification.push.optin

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.notification.push.NotificationsAnalytics
import io.reactivex.Observable

internal class PushOptInBrandSelectorPresenter(
    pushOptinInteractor: PushOptinInteractor,
    private val schedulers: SchedulersProvider,
    private val analytics: NotificationsAnalytics
) : BaseMviPresenter<MviView<PushOptInBrandSelectorIntent, PushOptInBrandSelectorState>,
        PushOptInBrandSelectorState,
        PushOptInBrandSelectorIntent,
        PushOptInBrandSelectorAction>(
    initialState = PushOptInBrandSelectorState.DEFAULT_STATE,
    initialIntent = PushOptInBrandSelectorIntent.InitialIntent,
    builderFunc = {

        fun closeView() = Observable.just(PushOptInBrandSelectorReducer.dummyReducer()).addSideEffect {
            // Closing is done by the navigation side effect attached to the emitted reducer, not
            // by a state change.
            navigation { closeActivity() }
        }

        registerIntentResolvers {
            // The presenter starts with InitialIntent, so this resolver makes the brand list fetch
            // run as soon as the presenter starts.
            resolver<PushOptInBrandSelectorIntent.InitialIntent, PushOptInBrandSelectorAction> {
                PushOptInBrandSelectorAction.FetchDataAction
            }
        }

        fun fetchData(action: PushOptInBrandSelectorAction.FetchDataAction): Observable<(PushOptInBrandSelectorState) -> PushOptInBrandSelectorState> =
            pushOptinInteractor.getBrandListForBrandSelector()
                .map { brandList ->
                    PushOptInBrandSelectorReducer.fetchBrandListSuccessReducer(brandList)
                }
                .onErrorReturn { throwable ->
                    PushOptInBrandSelectorReducer.errorReducer(throwable)
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)

        applyRxProcessor { action: PushOptInBrandSelectorAction.FetchDataAction ->
            fetchData(action)
        }

        registerIntentResolvers {
            // The brand list comes from the intent itself, so the save uses the choices the view
            // sent and not the stored state.
            resolver<PushOptInBrandSelectorIntent.SavePreferencesIntent, PushOptInBrandSelectorAction> {
                PushOptInBrandSelectorAction.SavePreferencesAction(
                    brandList = this.brandList
                )
            }
        }

        fun savePreferencesRx(action: PushOptInBrandSelectorAction.SavePreferencesAction): Observable<(PushOptInBrandSelectorState) -> PushOptInBrandSelectorState> =
            Observable.create<(PushOptInBrandSelectorState) -> PushOptInBrandSelectorState> {
                // Starting from an empty stream lets every brand be merged into one stream. Merged
                // results arrive in completion order, not list order.
                var brandObservable: Observable<Boolean> = Observable.empty()

                // The analytics transformer is applied to the merged stream built so far
                action.brandList.forEach { brand ->
                    brandObservable = when (brand.enabled) {
                        true -> brandObservable.mergeWith(
                            pushOptinInteractor.sendBrandNotificationOptedIn(brand.brand, true)
                        ).compose(
                            analytics.notificationSubscribedPrompt(
                                brand.brand.brandId,
                                brand.brand.title
                            )
                        )
                        false -> brandObservable.mergeWith(
                            pushOptinInteractor.sendBrandNotificationOptedIn(brand.brand, false)
                        ).compose(
                            analytics.notificationUnsubscribedPrompt(
                                brand.brand.brandId,
                                brand.brand.title
                            )
                        )
                    }
                }

                // take caps the stream at one result per brand, so three brands complete it after
                // three booleans. With an empty list, take(0) completes at once and only the
                // completion reducer follows the loading one. The map is used only to push
                // reducers into the emitter.
                brandObservable.take(action.brandList.size.toLong()).map { success ->
                    when (success) {
                        true -> it.onNext(PushOptInBrandSelectorReducer.dummyReducer())
                        false -> it.onNext(PushOptInBrandSelectorReducer.errorReducer(Throwable("")))
                    }
                }.doOnComplete {
                    // The result is LBC_CHANGES only when the interactor reports changed settings
                    // and at least one brand is enabled. For example, if every brand is disabled,
                    // the result is NO_CHANGES even though settings changed.
                    val hasOptedIn = action.brandList.any { it.enabled }
                    val result =
                        if (pushOptinInteractor.hasSettingsChanged() && hasOptedIn) CompletionMessage.LBC_CHANGES else CompletionMessage.NO_CHANGES

                    // Because this runs on completion, the completion reducer is emitted after all
                    // the per-brand reducers.
                    it.onNext(PushOptInBrandSelectorReducer.processCompletedReducer(result))
                }.onErrorReturn { throwable ->
                    it.onNext(PushOptInBrandSelectorReducer.errorReducer(throwable))
                }.subscribe()
            }
                .startWith(PushOptInBrandSelectorReducer.loadingReducer())
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)

        applyRxProcessor { action: PushOptInBrandSelectorAction.SavePreferencesAction ->
            savePreferencesRx(action)
        }

        registerIntentResolvers {
            // CloseViewIntent resolves to CloseViewAction, which is handled by closeView.
            resolver<PushOptInBrandSelectorIntent.CloseViewIntent, PushOptInBrandSelectorAction> {
                PushOptInBrandSelectorAction.CloseViewAction
            }
        }

        applyRxProcessor { _: PushOptInBrandSelectorAction.CloseViewAction ->
            closeView()
        }
    }
)
