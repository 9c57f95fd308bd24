/*
 * Turns the sign-out widget's intents into actions, and those actions into state reducers. The
 * initial intent becomes SignInStatusAction, whose stream follows the user model's sign-in state
 * and sets signedIn on each emission. A sign-out click becomes SignOutAction, which logs
 * analytics, calls signout and emits one reducer that sets launchSplashScreen. Both processor
 * streams filter the same shared upstream by action type.
 */
package com.global.user.settings

import com.global.core.adapter.WidgetPresenter
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.user.UserAnalytics
import com.global.user.models.ISignInUserModel
import io.reactivex.Observable

internal class SignOutWidgetPresenter(
    private val signInUserModel: ISignInUserModel,
    private val analytics: UserAnalytics
) : BaseMviPresenter<ISignOutWidgetAdapter, SignOutWidgetState, SignOutWidgetIntent, SignOutWidgetAction>(
    SignOutWidgetState.SIGNED_OUT,
    SignOutInitialIntent,
    {
        apply {
            registerIntentResolvers {
                intentResolverMap.apply {
                    // Each resolver is keyed by intent class, and the type check throws if the key
                    // and the intent passed to it ever disagree.
                    put(SignOutInitialIntent::class) { intent ->
                        if (intent !is SignOutInitialIntent) {
                            throw Exception(
                                "Intent type ${intent::class} is trying to be resolved with " +
                                    "${SignOutInitialIntent::class} intent resolver"
                            )
                        }
                        SignInStatusAction
                    }
                }
            }
            processorStreamList.add { sharedUpstream ->
                sharedUpstream.ofType(SignInStatusAction::class.java)
                    .switchMap {
                        signInUserModel.getSignInStateObservable().map(SignOutWidgetReducer::signInStateReducer)
                    }
            }

            registerIntentResolvers {
                intentResolverMap.apply {
                    put(SignOutClickedIntent::class) { intent ->
                        if (intent !is SignOutClickedIntent) {
                            throw Exception(
                                "Intent type ${intent::class} is trying to be resolved with " +
                                    "${SignOutClickedIntent::class} intent resolver"
                            )
                        }
                        SignOutAction
                    }
                }
            }
            processorStreamList.add { sharedUpstream ->
                sharedUpstream.ofType(SignOutAction::class.java)
                    .switchMap {
                        analytics.logSignOutTapped()
                        signInUserModel.signout()
                        Observable.just(SignOutWidgetReducer.signOutStateReducer())
                    }
            }
        }
    }
), WidgetPresenter<ISignOutWidgetAdapter>
