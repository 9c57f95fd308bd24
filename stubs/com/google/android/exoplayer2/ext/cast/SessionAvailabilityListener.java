// Stand-in for ExoPlayer's Cast extension (extension-cast, not served).
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
