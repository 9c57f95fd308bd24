package com.global.guacamole.data.schedule;

import java.util.Date;

import lombok.Getter;

/**
 * One aired slot of the schedule: when it runs and which show it is.
 */
@Getter
public class ScheduleEpisodeDTO {
    /**
     * How these strings parse into Dates depends on the date format of the Gson in use.
     */
    private Date from;
    private Date to;
    private ScheduleEpisodeDetailsDTO details;
}
