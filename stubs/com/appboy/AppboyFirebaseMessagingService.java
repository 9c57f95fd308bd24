// Stand-in for the Braze (Appboy) SDK (not served): Braze notifications are not displayed here.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService {
    /**
     * A message is Braze's when it carries source "Appboy", the same mark the app's deep link
     * handling looks for.
     */
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return "Appboy".equals(remoteMessage.getData().get("source"));
    }
}
