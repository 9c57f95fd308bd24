package com.sylerio.guacamole.behaviors;

/**
 * App section a behavior is used in; {@link #section} is the name sent with analytics events.
 */
public enum Section {
    DOWNLOADS("downloads");

    /**
     * Events carry this string, so renaming the constant leaves them unchanged.
     */
    public final String section;

    Section(String section) {
        this.section = section;
    }
}
