/*
 * Sets up Braze in-app messaging. braze() installs the injected in-app message listener and HTML
 * action handler on the shared manager instance, then returns activity lifecycle callbacks for the
 * application to register.
 */
package com.global.notification.push

import android.app.Application
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.global.corecontracts.configuration.IFeaturesConfigModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class NotificationsFactory : KoinComponent {
    private val featuresConfigModel: IFeaturesConfigModel by inject()
    private val manager: BrazeInAppMessageManagerListener by inject()
    private val htmlHandler: BrazeHtmlHandler by inject()
    fun braze(): Application.ActivityLifecycleCallbacks {
        // The listeners are set as soon as braze() is called, before the returned callbacks are
        // registered anywhere.
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(manager)
        AppboyInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(htmlHandler)
        return AppboyLifecycleCallbackListener(true, true)
    }
}
