// Missing part of the Velreza SDK fragments (com.velreza.sdk): the advertising identity of a
// harvest.
package com.velreza.sdk.data;

public class IdentifiersData {

    private final String advertiserId;
    private final boolean limitedTrackingEnabled;

    public IdentifiersData(String advertiserId, boolean limitedTrackingEnabled) {
        this.advertiserId = advertiserId;
        this.limitedTrackingEnabled = limitedTrackingEnabled;
    }

    /** Null when no advertising id could be had. */
    public String getAdvertiserId() {
        return advertiserId;
    }

    public boolean isLimitedTrackingEnabled() {
        return limitedTrackingEnabled;
    }
}
