/*
 * Serializable request that seeds a station from a session id and a list of initial track strings,
 * and the constructor stores the list reference as given.
 */
package com.global.guacamole.data.myradio.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * DTO for seeding a station.
 */
@Data
public class MyRadioStationRequestDTO implements Serializable {
    private final String sessionId;
    private final List<String> initialTracks;

    public MyRadioStationRequestDTO(String sessionId, List<String> initialTracks) {
        this.sessionId = sessionId;
        this.initialTracks = initialTracks;
    }
}
