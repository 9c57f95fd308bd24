// Stand-in for Amplitude Experiment (not served): the user flags are fetched for.
package com.amplitude.experiment;

public class ExperimentUser {

    public final String userId;

    private ExperimentUser(String userId) {
        this.userId = userId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String userId;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ExperimentUser build() {
            return new ExperimentUser(userId);
        }
    }
}
