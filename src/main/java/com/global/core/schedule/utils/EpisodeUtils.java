/*
 * Static helpers for schedule episodes. They pick the soonest future start time from a list, test
 * whether an episode is airing at the current TimeProxy time, format a from–to time range in
 * 12-hour UK style, and work out download expiry seven days after a given date for every show type
 * except podcasts.
 */
package com.global.core.schedule.utils;

import com.global.core.schedule.models.ScheduleEpisode;
import com.global.guacamole.download.ShowType;
import com.global.guacamole.utils.time.TimeProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

public class EpisodeUtils {

    public static final String TIME_12HOUR_WITH_MINUTES = "h:mma"; // e.g. 7:50PM

    public static final String TIME_12HOUR_NO_MINUTES = "ha"; // e.g. 10PM

    public static final String EPISODE_TIMESTAMP_FORMAT = "%1$s - %2$s";

    public static final Integer DAYS_TO_EXPIRE = 7;

    /**
     * Equals 7*24*3600 = 604800, computed in int, then multiplied by 1000L to give 604,800,000 ms
     * as a long.
     */
    public static final long EXPIRY_ELAPSED_START_MS = DAYS_TO_EXPIRE * 24 * 3600 * 1000L;

    /**
     * Keeps only episodes whose start is strictly after now. The reduce keeps the earlier start,
     * and on equal starts keeps the right-hand, later-listed one. Returns an empty Optional when
     * no episode is in the future.
     */
    public static Optional<Long> findUpcomingEpisodeTimestampMs(List<ScheduleEpisode> upcomingEpisodes) {
        return StreamSupport.stream(upcomingEpisodes)
                .filter(s -> s.getFrom().getTime() > TimeProxy.currentTimeMillis())
                .reduce((left, right) -> left.getFrom().compareTo(right.getFrom()) >= 0 ? right : left)
                .map(ScheduleEpisode::getFrom)
                .map(Date::getTime);
    }

    public static boolean isShowOnAirNow(ScheduleEpisode e) {
        long now = TimeProxy.currentTimeMillis();
        // Half-open interval: an episode from 20:00 to 21:00 counts as on air at exactly 20:00 but
        // not at 21:00.
        return e.getFrom().getTime() <= now && now < e.getTo().getTime();
    }

    public static String formatEpisodeFromTo(ScheduleEpisode e) {
        return formatEpisodeFromTo(e.getFrom(), e.getTo());
    }

    public static String formatEpisodeFromTo(Date from, Date to) {
        return String.format(EPISODE_TIMESTAMP_FORMAT, format(from), format(to));
    }

    public static String format(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Only the minute field is checked, so 22:00:45 formats without minutes with the "ha"
        // pattern, while 19:50 uses "h:mma".
        boolean includeMins = cal.get(Calendar.MINUTE) > 0;
        return new SimpleDateFormat(includeMins ? TIME_12HOUR_WITH_MINUTES : TIME_12HOUR_NO_MINUTES, Locale.UK).format(date);
    }

    public static boolean hasExpiry(ShowType type) {
        // A null type throws NullPointerException at the switch. Any ShowType other than PODCAST
        // has an expiry.
        switch (type) {
            case PODCAST:
                return false;
            default:
                return true;
        }
    }

    public static Date getExpiry(Date date) {
        return new Date(date.getTime() + EXPIRY_ELAPSED_START_MS);
    }
}
