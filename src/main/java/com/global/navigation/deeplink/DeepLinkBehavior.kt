/*
 * Activity behavior that, on creation and on every new intent, takes a link string from either the
 * view intent's data or the "uri" extra. It resolves that string through DeepLinkRepo on the io
 * scheduler. If the activity implements DeepLinkNavigator, it receives the mapped link or the
 * error. All pending resolutions share one CompositeDisposable, which onStop clears.
 */
package com.global.navigation.deeplink

import android.content.Intent
import android.os.Bundle
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.types.Logger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DeepLinkBehavior(
    private val linkingRepo: DeepLinkRepo
): AbstractActivityBehavior() {
    /**
     * onStop clears this container rather than disposing it, so it can still accept resolutions
     * started by later intents.
     */
    private var subscriptions = CompositeDisposable()

    private val navigationLinkMapper = NavigationLinkMapper()

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        super.onCreate(lifecycleable, savedInstanceState)
        LOG.d("on create()")
        val intent = lifecycleable.compatActivity.intent
        resolveIntent(intent, lifecycleable)
    }

    override fun onNewIntent(lifecycleable: IBehaviorActivity, intent: Intent) {
        LOG.d("onNewIntent()")
        super.onNewIntent(lifecycleable, intent)
        resolveIntent(intent, lifecycleable)
    }

    private fun resolveIntent(intent: Intent, lifecycleable: IBehaviorActivity) {
        // Intents that fail both checks are ignored, as are activities that are not a
        // DeepLinkNavigator, so nothing is resolved for them.
        if (isDeepLinkIntent(intent) || isFromBraze(intent)) {
            val navigator = lifecycleable as? DeepLinkNavigator
            navigator?.let {
                // When both checks pass, the "uri" extra is used and the intent's data string is
                // ignored.
                val uri = if (isFromBraze(intent)) {
                    getBrazeDeepLink(intent)
                } else {
                    intent.dataString
                }
                val intentAction = intent.action
                LOG.d("processing intent action = '${intentAction}' with data = '${uri}'")

                // The success and error callbacks both run on an io thread, because observeOn
                // targets Schedulers.io().
                subscriptions.add(
                        Single.just(uri)
                            .flatMap { linkingRepo.resolve(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({
                                LOG.d("Link resolved ${it}")

                                (lifecycleable as DeepLinkNavigator).onNavigateToLinkDestination(
                                    link = navigationLinkMapper.map(it.link)
                                )
                            },{
                                LOG.d("Resolver error ${it}")

                                navigator.onDeepLinkError(it)
                            })
                )
            }
        }
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        // Disposes every pending resolution, so a link still being resolved when the activity
        // stops is never delivered.
        subscriptions.clear()
        super.onStop(lifecycleable)
    }

    companion object {
        val LOG: Logger = Logger.FACTORY.create(DeepLinkBehavior::class)

        /**
         * Returns true only for ACTION_VIEW with non-blank data. For example, VIEW with data "  "
         * gives false, and so does a null intent.
         */
        fun isDeepLinkIntent(intent: Intent?): Boolean {
            val isActionView = intent?.action == Intent.ACTION_VIEW
            if (isActionView) {
                val dataString = intent?.dataString
                return !dataString.isNullOrBlank()
            }
            return false
        }

        private fun isFromBraze(intent: Intent?): Boolean {
            val intentExtras = intent?.extras
            return if (intentExtras != null) {
                // The "source" extra must equal the compared string exactly; a missing key or any
                // other value yields false.
                intentExtras.containsKey("source") && intentExtras.get("source") == "Appboy"
            } else {
                false
            }
        }

        // The link arrives in the "uri" extra, prefixed with the Braze link scheme
        private fun getBrazeDeepLink(intent: Intent): String {
            val intentExtras = intent.extras
            if (intentExtras != null) {
                // Only a leading prefix is stripped, and a value without it passes through
                // unchanged. A missing extra or missing bundle yields an empty string.
                return intentExtras.getString("uri")?.removePrefix("globalplayerbrazelink://") ?: ""
            }
            return ""
        }
    }
}
