/*
 * Builds a schedule query map by copying the caller's parameters and adding from and to dates
 * formatted to the millisecond.
 */
package com.sylerio.guacamole.schedule.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ScheduleQueryBuilder {
    private static final String FROM_KEY = "from";
    private static final String TO_KEY = "to";
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    /**
     * No time zone is set, so dates are written in the JVM default zone.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.UK);
    private Map<String, String> mParams;

    public ScheduleQueryBuilder(Map<String, String> params) {
        // The map is copied, so from and to never alter the caller's map; an existing from or to
        // key is overwritten.
        mParams = new HashMap<>(params);
    }

    public ScheduleQueryBuilder from(Date from) {
        mParams.put(FROM_KEY, mDateFormat.format(from));
        return this;
    }

    public ScheduleQueryBuilder to(Date to) {
        mParams.put(TO_KEY, mDateFormat.format(to));
        return this;
    }

    public Map<String, String> build() {
        // Returns the builder's own map, not a copy.
        return mParams;
    }
}
