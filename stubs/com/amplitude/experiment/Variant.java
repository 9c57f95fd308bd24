// Stand-in for Amplitude Experiment (not served): the value of one flag for the user.
package com.amplitude.experiment;

public class Variant {

    public final String value;

    public Variant(String value) {
        this.value = value;
    }

    public boolean is(String value) {
        return value != null && value.equals(this.value);
    }
}
