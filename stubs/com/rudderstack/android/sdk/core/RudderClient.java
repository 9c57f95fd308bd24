// Stand-in for the RudderStack SDK (not served): there is no data plane to send to, so events and
// identities are only written to the debug log.
package com.rudderstack.android.sdk.core;

import android.content.Context;
import android.util.Log;

public class RudderClient {

    private static final String TAG = "RudderClient";
    private static RudderClient instance;

    private String userId;

    private RudderClient() {
    }

    public static synchronized RudderClient getInstance(Context context, String writeKey, RudderConfig config) {
        if (instance == null) {
            instance = new RudderClient();
            Log.d(TAG, "created for data plane " + config.dataPlaneUrl);
        }
        return instance;
    }

    public void track(String event, RudderProperty property) {
        Log.d(TAG, "track " + event + " " + property.getMap() + " user=" + userId);
    }

    public void identify(RudderTraits traits) {
        Log.d(TAG, "identify anonymous " + traits);
    }

    public void identify(String userId, RudderTraits traits, RudderOption option) {
        // Held in memory only; the SDK persists it across launches.
        this.userId = userId;
        Log.d(TAG, "identify " + userId + " " + traits);
    }

    public void reset() {
        userId = null;
    }
}
