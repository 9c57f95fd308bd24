/*
 * Shows a two-button alert asking whether to enable push notifications for a brand, but only when
 * PushNotificationDialogModel.shouldShowDialog returns true. Either button saves the answer in the
 * model and sets the subscription for both the parent and the localized brand ids, which the
 * model's lookup fills in after shouldShowDialog; until then they hold 0.
 */
package com.sylerio.guacamole.brand.host.views

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.global.notification.push.PushNotificationSubscriber
import com.sylerio.guacamole.R
import com.sylerio.guacamole.brand.host.menu.models.PushNotificationDialogModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class PushNotificationDialog(context: Context) : AlertDialog(context), KoinComponent {

    private val subscriber: PushNotificationSubscriber by inject()

    /**
     * Both buttons share one handler, which tells them apart by the button constant; returning
     * this lets show chain the call.
     */
    private fun with(model: PushNotificationDialogModel): PushNotificationDialog {
        this.run {
            setTitle(R.string.push_notifications)
            setMessage(context.getString(R.string.push_notifications_dialog_message, model.brand.title))
            setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.push_notifications_dialog_positive), { _, which -> handleDialogAction(which, model) })
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.push_notifications_dialog_negative), { _, which -> handleDialogAction(which, model) })

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                create()
            }
        }
        return this
    }

    private fun handleDialogAction(which: Int, model: PushNotificationDialogModel) {
        // Only the positive button enables; the negative button stores and sends false.
        val isEnabled = which == DialogInterface.BUTTON_POSITIVE
        model.setPushNotificationEnabled(isEnabled)
        subscriber.setSubscriptionToBrand(model.brandParentId, isEnabled)
        subscriber.setSubscriptionToBrand(model.localisedBrandId, isEnabled)
    }

    companion object {
        @JvmStatic
        fun show(context: Context, pushNotificationDialogModel: PushNotificationDialogModel) {
            if (pushNotificationDialogModel.shouldShowDialog()) {
                PushNotificationDialog(context).with(pushNotificationDialogModel).show()
            }
        }
    }
}
