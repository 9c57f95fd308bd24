package com.sylerio.guacamole.notification

import android.os.Bundle

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.guacamole.types.Logger
import com.sylerio.guacamole.injection.InjectorProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Handles the clicking of the in-app notification, checking for deep links and then passing on the action data found
 *
 *  @param doOnSuccess                  this lambda will get executed if the model has notification data
 *  @param doOnNonNotificationIntent    this lambda will get executed when the intent is not a notification intent
 *  @param doOnNetworkError             this lambda will get executed when the model fails for network reasons
 *  @param doOnDataError                this lambda will get executed when the model fails for data reasons
 */
class NotificationHandlerBehavior(
        private val doOnSuccess: ((NotificationActionData) -> Unit)? = null,
        private val doOnNonNotificationIntent: (() -> Unit)? = null,
        private val doOnNetworkError: (() -> Unit)? = null,
        private val doOnDataError: (() -> Unit)? = null
) : AbstractActivityBehavior() {

    companion object {
        internal val LOG = Logger.FACTORY.create(NotificationHandlerBehavior::class.java)
    }

    private var subscription: Disposable? = null

    @Inject
    lateinit var errorHandler: IErrorHandler

    @Inject
    lateinit var notificationHelper: NotificationHelpable


    init {
        InjectorProvider.getForegroundInjector().inject(this)
    }

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        super.onCreate(lifecycleable, savedInstanceState)

        // Only on a fresh start; after recreation the intent was already handled, so opening is
        // not logged twice and the deep link is not reopened.
        if (savedInstanceState == null) {
            val intent = lifecycleable.compatActivity.intent
            val isNotificationIntent = notificationHelper.isNotificationIntent(intent)
            // Called before the notification check so deep link properties are stored for any
            // intent, even when it is not a notification.
            val validatedDeepLinkProperties = notificationHelper.validateAndStoreDeepLinkProperties(intent)

            if (isNotificationIntent) {
                // Logged whether or not the deep link is valid, so every opened notification is
                // counted.
                notificationHelper.logNotificationOpened(intent)

                if (validatedDeepLinkProperties) {
                    // The deep link is resolved off the main thread, and the result is delivered
                    // back on it for the success callback.
                    subscription = notificationHelper.handleNotificationDeepLink(intent)
                            .subscribeOn(Schedulers.io())
                            .compose<NotificationActionData>(errorHandler.handleErrorsSingle(Consumer { doOnNetworkError?.invoke() }, Consumer { doOnDataError?.invoke() }))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    Consumer { notificationActionData -> doOnSuccess?.invoke(notificationActionData) },
                                    Consumer { error -> LOG.e("Error handling notification action", error) }
                            )
                }
            }

            // A notification intent with an invalid deep link calls none of the callbacks.
            if (!isNotificationIntent) {
                doOnNonNotificationIntent?.invoke()
            }
        }
    }

    override fun onDestroy(lifecycleable: IBehaviorActivity) {
        // Disposing stops the success callback from reaching a destroyed activity; null when no
        // deep link was handled.
        subscription?.dispose()
        super.onDestroy(lifecycleable)
    }

    /**
     * Reads the link type the helper's model stored during validation.
     */
    fun getNotificationLinkType(): NotificationLinkType = notificationHelper.getNotificationLinkType()

}
