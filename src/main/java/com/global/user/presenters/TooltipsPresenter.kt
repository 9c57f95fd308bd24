/*
 * Drives the tooltips screen through the base MVI presenter, starting from the default state with
 * the link-fetch intent supplied. That intent resolves to an action whose processor reads the
 * sign-in link from global config and emits a reducer that stores it in the state. The
 * why-to-register intent resolves to its own action and logs analytics.
 */
package com.global.user.presenters

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.user.UserAnalytics
import com.global.user.views.signin.TooltipsActivity
import io.reactivex.Observable

class TooltipsPresenter(
    private val getOriginScreen: () -> String,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val analytics: UserAnalytics
) : BaseMviPresenter<TooltipsActivity, TooltipsState, TooltipsIntent, TooltipsAction>(
    TooltipsState.DEFAULT_STATE,
    TooltipsIntent.GetWhyToRegisterLinkIntent,
    {

        registerIntentResolvers {

            resolver<TooltipsIntent.GetWhyToRegisterLinkIntent, TooltipsAction> {
                TooltipsAction.GetWhyToRegisterLinkAction
            }

        }

        // Reads the "why to register" link from the global config and stores it in the state
        applyRxProcessor { _: TooltipsAction.GetWhyToRegisterLinkAction ->
            Observable.fromCallable {
                // Running inside fromCallable, the config read happens on subscription, not at
                // presenter construction, and any exception reaches the stream as an error.
                val links = globalConfigInteractor.features.signIn.links
                TooltipsReducers.linksReducer(links.whyToRegisterLink)
            }
        }

        registerIntentResolvers {

            resolver<TooltipsIntent.WhyToRegisterIntent, TooltipsAction> {
                TooltipsAction.WhyToRegisterAction.also {
                    // Runs on every resolution of the intent, and getOriginScreen is called fresh
                    // each time.
                    analytics.logWhyToRegisterSelected(getOriginScreen(), "tooltips")
                }
            }
        }
    }
)
