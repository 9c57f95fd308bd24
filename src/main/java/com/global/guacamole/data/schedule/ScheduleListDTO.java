package com.global.guacamole.data.schedule;

import java.util.List;

import lombok.Getter;

/**
 * A station's schedule for a window of time, as the schedule feature URL serves it.
 */
@Getter
public class ScheduleListDTO {
    private List<ScheduleEpisodeDTO> schedule;
}
