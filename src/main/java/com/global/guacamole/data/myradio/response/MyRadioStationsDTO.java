/*
 * Immutable, serializable station-list response, created with the Lombok builder or with one of
 * its two constructors, each of which leaves the code to the parent's no-arg constructor.
 */
package com.global.guacamole.data.myradio.response;

import com.global.guacamole.data.myradio.types.MyRadioStationDTO;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class MyRadioStationsDTO extends MyRadioResponseDTO implements Serializable {

    @Singular
    private final List<MyRadioStationDTO> stations;

    /**
     * Starts with an empty list, so getStations returns no null on this path.
     */
    public MyRadioStationsDTO() {
        super();
        stations = Collections.emptyList();
    }

    public MyRadioStationsDTO(List<MyRadioStationDTO> stations) {
        super();
        this.stations = stations;
    }
}
