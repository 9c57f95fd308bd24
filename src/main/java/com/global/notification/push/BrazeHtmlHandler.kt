/*
 * Handles link taps inside Braze HTML in-app messages by passing the URL to the shared manager
 * listener and closing the message, whose close callback then navigates. The other actions return
 * false and are left unhandled here.
 */
package com.global.notification.push

import android.os.Bundle
import com.appboy.models.IInAppMessage
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import com.global.navigation.InAppDeepLinkNavigator

@Suppress("DEPRECATION")
class BrazeHtmlHandler(
    val inAppLinkNavigator: InAppDeepLinkNavigator,
    val inAppMessageManager: BrazeInAppMessageManagerListener
) : IHtmlInAppMessageActionListener {

    override fun onOtherUrlAction(inAppMessage: IInAppMessage?, url: String?, queryBundle: Bundle?): Boolean {
        // Stored rather than navigated to directly; BrazeInAppMessageManagerListener navigates
        // once the view closes.
        inAppMessageManager.data = url
        AppboyInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
        // True tells Braze the URL was handled here.
        return true
    }

    override fun onCloseClicked(inAppMessage: IInAppMessage?, url: String?, queryBundle: Bundle?) {}
    override fun onCustomEventFired(inAppMessage: IInAppMessage?, url: String?, queryBundle: Bundle?): Boolean = false
    override fun onNewsfeedClicked(inAppMessage: IInAppMessage?, url: String?, queryBundle: Bundle?): Boolean = false
}
