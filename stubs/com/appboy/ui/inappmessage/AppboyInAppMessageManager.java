// Stand-in for the Braze (Appboy) SDK (not served): no in-app message is ever received, so none is
// displayed or hidden and the app's listeners are never called.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
    }

    public void setCustomHtmlInAppMessageActionListener(IHtmlInAppMessageActionListener listener) {
    }

    public void hideCurrentlyDisplayingInAppMessage(boolean dismissed) {
    }
}
