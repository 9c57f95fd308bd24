// Stand-in for Amplitude Experiment (not served): there is no flag service, so a fetch brings no
// variants and every flag keeps its initial (default) variant.
package com.amplitude.experiment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ExperimentClient {

    private final ExperimentConfig config;

    ExperimentClient(ExperimentConfig config) {
        this.config = config;
    }

    public Future<ExperimentClient> fetch(ExperimentUser user) {
        return CompletableFuture.completedFuture(this);
    }

    /** A flag with no initial variant answers with an empty one. */
    public Variant variant(String key) {
        Variant variant = config.initialVariants.get(key);
        return variant != null ? variant : new Variant(null);
    }
}
