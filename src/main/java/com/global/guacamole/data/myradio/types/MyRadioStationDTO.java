/*
 * Serializable value object for one station entry, with its playlist, use counts and ordering;
 * Lombok's @Data supplies accessors, equals and hashCode, and @Builder gives its only public way
 * to construct one.
 */
package com.global.guacamole.data.myradio.types;

import com.global.guacamole.data.myradio.response.MyRadioPlaylistDTO;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class MyRadioStationDTO implements Serializable {
    private int code;
    private String description;
    private int id;
    private int lastUsedTimestamp;
    private int ordering;
    private int origPlaylistId;
    private MyRadioPlaylistDTO playlist;
    private int timesUsed;
    private int trackNum;
    private String type;
}
