/*
 * Drives the account settings widget as an MVI presenter that starts in the signed-out state and
 * fires an initial intent. Each user intent resolves to an action, and each action's Rx processor
 * turns it into reducers that update state. The initial intent loads account details. The sign-in
 * and view-profile clicks each log an analytics event, navigate as a side effect, and then emit a
 * navigation reducer.
 */
package com.global.user.settings

import com.global.core.adapter.WidgetPresenter
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.Effects
import com.global.user.UserAnalytics
import com.global.user.models.ISignInUserModel
import io.reactivex.Observable

internal class AccountSettingsPresenter(
    private val signInUserModel: ISignInUserModel,
    private val analytics: UserAnalytics
) : BaseMviPresenter<IAccountSettingsWidgetAdapter, AccountSettingsState,
    AccountSettingsIntent, AccountSettingsAction>(
    AccountSettingsState.SIGNED_OUT,
    InitialIntent,
    {
        registerIntentResolvers {
            resolver<InitialIntent, AccountSettingsAction> {
                GetAccountDetailsAction
            }
        }

        /**
         * Each emission of the signed-in account stream maps to its own reducer, so state is
         * rebuilt whenever the account stream emits.
         */
        applyRxProcessor<GetAccountDetailsAction> {
            signInUserModel.getSignedInAccountObservable().map(AccountSettingsReducers::getAccountDetailsReducer)
        }

        registerIntentResolvers {
            resolver<SignInClicked, AccountSettingsAction> {
                SignInNavigationAction
            }
        }

        /**
         * The publish lets the navigation effect and the pass-through branch share one upstream
         * subscription, so the analytics event is logged once per tap rather than once per branch.
         */
        applyRxProcessor<SignInNavigationAction> {
            Observable.just(it)
                .doOnNext { analytics.logSignInTapped() }
                .publish { shared ->
                    // Navigation runs as a side effect; the action itself is passed on unchanged
                    Observable.merge(
                        Effects(shared, SignInNavigationAction::class).navigation { _ ->
                            navigate(AccountSettingsEffects.SignIn)
                        }.toObservable<SignInNavigationAction>(),
                        shared
                    )
                }
                .map { AccountSettingsReducers.getSignInNavigationReducer() }
        }

        registerIntentResolvers {
            resolver<ViewProfileClicked, AccountSettingsAction> {
                ViewProfileNavigationAction
            }
        }

        /**
         * This follows the same shared-stream pattern as the sign-in processor, with its own
         * analytics event, destination and reducer.
         */
        applyRxProcessor<ViewProfileNavigationAction> {
            Observable.just(it)
                .doOnNext { analytics.logViewUserDetailsTapped() }
                .publish { shared ->
                    Observable.merge(
                        Effects(shared, ViewProfileNavigationAction::class).navigation { _ ->
                            navigate(AccountSettingsEffects.ViewProfile)
                        }.toObservable<ViewProfileNavigationAction>(),
                        shared
                    )
                }
                .map { AccountSettingsReducers.getViewProfileReducer() }
        }
    }
), WidgetPresenter<IAccountSettingsWidgetAdapter>
