/*
 * Routes Braze in-app message clicks to in-app navigation. A button tap or an HTML link stores a
 * target URI in data, and once the message view has closed that target is navigated to and
 * cleared. Every message is displayed at once, and the other callbacks do nothing or report the
 * event as unhandled.
 */
package com.global.notification.push

import android.view.View
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.global.navigation.InAppDeepLinkNavigator

@Suppress("DEPRECATION")
class BrazeInAppMessageManagerListener(val inAppLinkNavigator: InAppDeepLinkNavigator) : IInAppMessageManagerListener {

    /**
     * Shared with BrazeHtmlHandler; null means there is no target for the next close.
     */
    var data: String? = null

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage?, button: MessageButton?, inAppMessageCloser: InAppMessageCloser?): Boolean {
        inAppMessageCloser?.close(true)

        // With no button or uri this stores the text "null", since toString on a null value
        // returns that string.
        data = button?.uri.toString()

        // True marks the click as handled here.
        return true
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {
        // Navigates to whatever data was last set by a button click or HTML link; it is
        // cleared afterwards, so a later close does not reuse it.
        inAppLinkNavigator.navigate(data)
        data = null
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation = InAppMessageOperation.DISPLAY_NOW

    override fun afterInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {}
    override fun beforeInAppMessageViewClosed(inAppMessageView: View?, inAppMessage: IInAppMessage?) {}
    override fun beforeInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {}
    override fun onInAppMessageClicked(inAppMessage: IInAppMessage?, inAppMessageCloser: InAppMessageCloser?): Boolean = false
    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {}
    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean = false
}
