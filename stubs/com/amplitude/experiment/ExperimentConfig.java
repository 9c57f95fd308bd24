// Stand-in for Amplitude Experiment (not served): client settings.
package com.amplitude.experiment;

import java.util.Collections;
import java.util.Map;

public class ExperimentConfig {

    final Map<String, Variant> initialVariants;

    private ExperimentConfig(Map<String, Variant> initialVariants) {
        this.initialVariants = initialVariants;
    }

    public static class Builder {
        private Map<String, Variant> initialVariants = Collections.emptyMap();

        public Builder initialVariants(Map<String, Variant> initialVariants) {
            this.initialVariants = initialVariants;
            return this;
        }

        public ExperimentConfig build() {
            return new ExperimentConfig(initialVariants);
        }
    }
}
