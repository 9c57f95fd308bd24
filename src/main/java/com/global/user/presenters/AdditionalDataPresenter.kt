/*
 * Runs the additional-data sign-in screen as an MVI presenter. Each intent is mapped by a resolver
 * to an action, and that action's Rx processor emits reducers that update the fragment's state.
 * Starting from the default state with a LoadAccountIntent, the presenter loads the account off
 * the main thread. Abort and a successful submit both emit the empty reducer and close the
 * activity. Submit validates the form first and reports update failures through the message bus.
 */
package com.global.user.presenters

import com.global.core.injection.SchedulersProvider
import com.global.core.view.resetErrorState
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.user.UserAnalytics
import com.global.user.interactors.UserAccountInteractor
import com.global.user.presenters.AdditionalDataReducers.empty
import com.global.user.presenters.AdditionalDataReducers.loading
import com.global.user.presenters.AdditionalDataReducers.onAccountReady
import com.global.user.views.signin.AdditionalDataFragment
import io.reactivex.Observable

class AdditionalDataPresenter(
        private val userAccountInteractor: UserAccountInteractor,
        private val messageBus: IMessageBus,
        private val analytics: UserAnalytics,
        private val schedulersProvider: SchedulersProvider
) : BaseMviPresenter<AdditionalDataFragment, AdditionalDataState, AdditionalDataIntent, AdditionalDataAction>(
    AdditionalDataState.DEFAULT_STATE,
    AdditionalDataIntent.LoadAccountIntent,
    {
        registerIntentResolvers {
            resolver<AdditionalDataIntent.LoadAccountIntent, AdditionalDataAction.LoadAccountAction> { AdditionalDataAction.LoadAccountAction }
        }

        applyRxProcessor<AdditionalDataAction.LoadAccountAction> {
            // The work runs on the background scheduler and the account is mapped to the
            // onAccountReady reducer on main.
            userAccountInteractor.getAccount()
                    .subscribeOn(schedulersProvider.background)
                    .observeOn(schedulersProvider.main)
                    .map { onAccountReady(it) }
        }

        registerIntentResolvers {
            resolver<AdditionalDataIntent.AbortIntent, AdditionalDataAction.AbortAction> { AdditionalDataAction.AbortAction }
        }

        applyRxProcessor<AdditionalDataAction.AbortAction> {
            Observable.just(empty())
                    .addSideEffect {
                        // Abort closes the screen alongside the empty reducer, and then logs the
                        // unfinished profile through the analytics transformer.
                        navigation { closeActivity() }
                    }
                    .compose(analytics.logProfileFinalisationIncomplete())
        }

        registerIntentResolvers {
            resolver<AdditionalDataIntent.SubmitIntent, AdditionalDataAction.SubmitAction> {
                // Both values are read from the SubmitIntent receiver and copied into the action.
                AdditionalDataAction.SubmitAction(formData, dateFormatPattern)
            }
        }

        applyRxProcessor<AdditionalDataAction.SubmitAction> { action ->
            action.formData.resetErrorState()
            // Error state left by an earlier submit is cleared before validation runs.
            if (userAccountInteractor.isFormValid(action.formData)) {
                userAccountInteractor.updateUserAccountDetails(action.formData, action.dateFormatPattern)
                        .doOnNext {
                            analytics.logProfileFinalisationComplete()
                        }
                        .map { empty() }
                        .addSideEffect {
                            navigation { closeActivity() }
                        }
                        .onErrorReturn { error ->
                            messageBus.postMessage(ErrorMessage(error.message ?: error.toString()))
                            // An update error is turned into a posted message plus the empty
                            // reducer, so the stream completes normally. Navigation is skipped
                            // because the side effect sits upstream.
                            empty()
                        }
                        .startWith(loading())
                        .subscribeOn(schedulersProvider.background)
                        .observeOn(schedulersProvider.main)
            } else {
                // An invalid form emits only the empty reducer, with no update call and no
                // navigation.
                Observable.just(empty())
            }
        }
    }
)
