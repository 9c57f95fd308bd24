// Stand-in for the RudderStack SDK (not served): client settings, kept only for the log.
package com.rudderstack.android.sdk.core;

public class RudderConfig {

    final String dataPlaneUrl;
    /**
     * Both flags are only stored; in the RudderStack SDK they turn on automatic lifecycle and
     * screen events.
     */
    final boolean trackLifecycleEvents;
    final boolean recordScreenViews;

    private RudderConfig(Builder builder) {
        dataPlaneUrl = builder.dataPlaneUrl;
        trackLifecycleEvents = builder.trackLifecycleEvents;
        recordScreenViews = builder.recordScreenViews;
    }

    public static class Builder {
        private String dataPlaneUrl;
        private boolean trackLifecycleEvents = true;
        private boolean recordScreenViews;

        public Builder withDataPlaneUrl(String url) {
            dataPlaneUrl = url;
            return this;
        }

        public Builder withTrackLifecycleEvents(boolean track) {
            trackLifecycleEvents = track;
            return this;
        }

        public Builder withRecordScreenViews(boolean record) {
            recordScreenViews = record;
            return this;
        }

        public RudderConfig build() {
            return new RudderConfig(this);
        }
    }
}
