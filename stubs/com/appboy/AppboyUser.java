// Stand-in for the Braze (Appboy) SDK (not served): the current user, held in memory.
package com.appboy;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
    private String userId;
    private final Map<String, Object> customAttributes = new HashMap<>();

    synchronized void change(String newUserId) {
        // Attributes belong to a user, so another user starts without them.
        if (newUserId != null && !newUserId.equals(userId)) {
            customAttributes.clear();
        }
        userId = newUserId;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized boolean setCustomUserAttribute(String key, boolean value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized boolean unsetCustomUserAttribute(String key) {
        customAttributes.remove(key);
        return true;
    }
}
