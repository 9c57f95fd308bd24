package com.global.guacamole.data.schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * A station's schedule for a window of time, as the schedule feature URL serves it: the schedule
 * api's Gson reads it from below "rsp.mappings", where it is a list.
 */
public class ScheduleListDTO extends ArrayList<ScheduleEpisodeDTO> {
    /**
     * Returns this list itself, not a copy, so changes through it change the DTO.
     */
    public List<ScheduleEpisodeDTO> getSchedule() {
        return this;
    }
}
