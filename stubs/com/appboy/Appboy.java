// Stand-in for the Braze (Appboy) SDK (not served): push and in-app messaging are not rebuilt, so
// nothing is sent anywhere; the current user and its custom attributes are kept in memory.
package com.appboy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Appboy {
    private static Appboy instance;

    private final String deviceId;
    private final AppboyUser currentUser = new AppboyUser();

    private Appboy(String deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            // The device id stays the same across launches, as a device id should.
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("appboy_device", Context.MODE_PRIVATE);
            String id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", id).apply();
            }
            instance = new Appboy(id);
        }
        return instance;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void changeUser(String userId) {
        currentUser.change(userId);
    }

    /**
     * Records nothing, unlike Braze, which logs the event.
     */
    public void logCustomEvent(String eventName) {
    }
}
