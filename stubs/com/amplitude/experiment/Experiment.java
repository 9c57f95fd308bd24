// Stand-in for Amplitude Experiment (not served): entry point making the client.
package com.amplitude.experiment;

import android.app.Application;

public class Experiment {

    /**
     * The application and API key are ignored, unlike in the real SDK.
     */
    public static ExperimentClient initialize(Application application, String apiKey, ExperimentConfig config) {
        return new ExperimentClient(config);
    }
}
