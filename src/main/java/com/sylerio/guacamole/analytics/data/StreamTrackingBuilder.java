package com.sylerio.guacamole.analytics.data;

import android.os.Bundle;

/**
 * Collects the values of a stream start/stop event into a Bundle; keys match those of the
 * playlists analytics, which logs the same mood events.
 */
public class StreamTrackingBuilder {

    private final Bundle mBundle;

    public StreamTrackingBuilder(String streamType) {
        mBundle = new Bundle();
        mBundle.putString("stream_type", streamType);
    }

    public StreamTrackingBuilder setItemId(String itemId) {
        mBundle.putString("item_id", itemId);
        return this;
    }

    public StreamTrackingBuilder setBrandId(int brandId) {
        // Stored as a string, like the other ids, not as an int.
        mBundle.putString("brand_id", String.valueOf(brandId));
        return this;
    }

    public StreamTrackingBuilder setBrandName(String brandName) {
        mBundle.putString("brand", brandName);
        return this;
    }

    public StreamTrackingBuilder setStationId(String stationId) {
        mBundle.putString("station_id", stationId);
        return this;
    }

    public StreamTrackingBuilder setAutoPlay(String autoPlay) {
        mBundle.putString("autoplay", autoPlay);
        return this;
    }

    /**
     * @param seconds how long the stream played
     */
    public StreamTrackingBuilder setAudioPlayedFor(long seconds) {
        // Stored as a long, the only value in the bundle that is not a string.
        mBundle.putLong("audio_played_for", seconds);
        return this;
    }

    public Bundle build() {
        // Returns the bundle itself, so setters called later change what was returned.
        return mBundle;
    }
}
