/*
 * Drives the create-account tab as an MVI loop. The initial GetReasonsIntent resolves to
 * GetReasonsAction, which two processors handle: one loads sign-in reasons off the main thread and
 * one reads sign-in links from global config, and each emits a reducer. Sign-up and
 * why-to-register intents map straight to actions and log analytics. A link press becomes an
 * OpenLinkAction whose processor navigates through a side effect and then emits a reducer.
 */
package com.global.user.presenters

import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.CreateAccountTabFragment
import io.reactivex.Observable

/**
 * getSignInGateState is queried on each sign-up; a non-null state selects the analytics call that
 * also carries the total visit count and screen.
 */
internal class CreateAccountTabPresenter(
    private val getSignInGateState: () -> SignInGateManager.SignInGateState?,
    private val getOriginScreen: () -> String,
    private val signInGateManager: SignInGateManager,
    private val resourceProvider: IResourceProvider,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val analytics: UserAnalytics,
    private val schedulersProvider: SchedulersProvider
) : BaseMviPresenter<
        CreateAccountTabFragment,
        CreateAccountTabState,
        CreateAccountTabIntent,
        CreateAccountTabAction
        >(
    initialState = CreateAccountTabState.DEFAULT_STATE,
    initialIntent = CreateAccountTabIntent.GetReasonsIntent,
    builderFunc = {

        val isLaunchGate = { getSignInGateState() != null }

        fun getDefaultReasons() = listOf(
            resourceProvider.getString(R.string.sign_in_reason_1),
            resourceProvider.getString(R.string.sign_in_reason_2),
            resourceProvider.getString(R.string.sign_in_reason_3),
            resourceProvider.getString(R.string.sign_in_reason_4),
            resourceProvider.getString(R.string.sign_in_reason_5)
        )

        registerIntentResolvers {
            resolver<CreateAccountTabIntent.GetReasonsIntent, CreateAccountTabAction> {
                CreateAccountTabAction.GetReasonsAction
            }
        }
        applyRxProcessor<CreateAccountTabAction.GetReasonsAction> {
            // The !! makes a null reasons list throw inside fromCallable, so the error reaches
            // onErrorReturn below and the five bundled string resources are used instead.
            Observable.fromCallable { signInGateManager.reasons!! }
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .map { reasons -> reasons.map { it.text } }
                // Falls back to the bundled reasons when the gate reasons can't be loaded
                .onErrorReturn { getDefaultReasons() }
                .map { CreateAccountTabReducers.onReasonsReadyReducer(it) }
        }
        applyRxProcessor<CreateAccountTabAction.GetReasonsAction> {
            // No schedulers are applied, so this config read runs on the thread that subscribes,
            // and its result goes through linksReducer.
            Observable.fromCallable {
                val links = globalConfigInteractor.features.signIn.links
                CreateAccountTabReducers.linksReducer(links.termsConditionsLink,
                    links.privacyPolicyLink,
                    links.whyToRegisterLink)
            }
        }

        registerIntentResolvers {
            resolver<CreateAccountTabIntent.SignUpIntent, CreateAccountTabAction> {
                CreateAccountTabAction.SignUpAction.also {
                    // Gate mode is checked at the moment of the tap, so totalVisits reflects its
                    // value then.
                    if (isLaunchGate()) {
                        analytics.logCreateAccount(getOriginScreen(),
                            signInGateManager.totalVisits.get(),
                            screen)
                    } else {
                        analytics.logCreateAccount(getOriginScreen())
                    }
                }
            }

            resolver<CreateAccountTabIntent.WhyToRegisterIntent, CreateAccountTabAction> {
                CreateAccountTabAction.WhyToRegisterAction
                    .also { analytics.logWhyToRegisterSelected(getOriginScreen(), "create_account") }
            }
        }

        registerIntentResolvers {
            resolver<CreateAccountTabIntent.LinkPressedIntent, CreateAccountTabAction> {
                CreateAccountTabAction.OpenLinkAction(link)
            }
        }
        applyRxProcessor<CreateAccountTabAction.OpenLinkAction> { action ->
            Observable.just(action)
                .addSideEffect {
                    navigation {
                        navigate(CreateAccountTabEffects.OpenChromeLink(action.link))
                    }
                }
                .map { CreateAccountTabReducers.dummyReducer() }
        }

    }
)
