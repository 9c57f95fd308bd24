/*
 * Declares a source of schedule episode lists for a station, with start and end dates supplied
 * through providers.
 */
package com.global.catchup.api;

import com.global.core.schedule.models.ScheduleEpisode;

import java.util.Date;
import java.util.List;

import javax.inject.Provider;

import rx.Observable;

public interface IScheduleObservable {
    Observable<List<ScheduleEpisode>> getSchedule(int station, Provider<Date> startDate, Provider<Date> endDate);
}
