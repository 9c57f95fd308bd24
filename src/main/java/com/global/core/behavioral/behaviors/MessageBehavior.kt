/*
 * Shows message-bus messages as snackbars while the activity is in the foreground. onResume marks
 * the bus subscribed, finds the coordinator view and subscribes to the messages stream; onPause
 * undoes this in reverse order. Confirmation messages get the plain snackbar and error messages
 * the error variant, both anchored on the coordinator view.
 */
package com.global.core.behavioral.behaviors

import android.view.View
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.ui_components.snackbar.ExpandedSnackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class MessageBehavior(
    private val messageBusProvider: () -> IMessageBus,
    private val contentCoordinatorId: Int
) : AbstractActivityBehavior() {

    private var messageSubscription: Disposable = Disposables.empty()
    private var contentCoordinator: View? = null

    override fun onResume(lifecycleable: IBehaviorActivity) {
        super.onResume(lifecycleable)
        messageBusProvider.invoke().subscribed = true
        // Looked up on each resume; if the id is not found the view is null and later messages are
        // dropped silently.
        contentCoordinator = lifecycleable.compatActivity.findViewById(
            contentCoordinatorId
        )
        // Subscription work runs on the io scheduler but messages are delivered on the main
        // thread, where views must be touched; any message type other than confirmation or error
        // is ignored.
        messageSubscription = messageBusProvider.invoke().messagesObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { message ->
                if (message is ConfirmationMessage) {
                    showMessage(message.title, message.subtitle, message.duration)
                } else if (message is ErrorMessage) {
                    showErrorMessage(message.title, message.subtitle, message.duration)
                }
            }
    }

    private fun showMessage(title: String, subtitle: String = "", customDuration: Int = 0) {
        contentCoordinator?.let { coordinator ->
            ExpandedSnackbar.make(coordinator, title, subtitle, customDuration).show()
        }
    }

    private fun showErrorMessage(title: String, subtitle: String = "", customDuration: Int = 0) {
        contentCoordinator?.let { coordinator ->
            ExpandedSnackbar.make(coordinator, title, subtitle, customDuration, true).show()
        }
    }

    override fun onPause(lifecycleable: IBehaviorActivity) {
        // Disposed before the flag is cleared, so no message is shown after pause.
        messageSubscription.dispose()
        messageBusProvider.invoke().subscribed = false
        super.onPause(lifecycleable)
    }
}
