/*
 * Immutable playlist response holding a station id, a playlist id and a track list, read from the
 * JSON keys station_id and id through Gson names or assembled with the Lombok builder.
 */
package com.global.guacamole.data.myradio.response;

import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.google.gson.annotations.SerializedName;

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
public class MyRadioPlaylistDTO extends MyRadioResponseDTO implements Serializable {

    @SerializedName("station_id") private final int stationId;
    @SerializedName("id")  private final int playlistId;

    @Singular
    private final List<MyRadioTrackDTO> items;

    public MyRadioPlaylistDTO() {
        super();
        stationId = 0;
        playlistId = 0;
        items = Collections.emptyList();
    }

    public MyRadioPlaylistDTO(int stationId, int playlistId, List<MyRadioTrackDTO> items) {
        super();
        this.stationId = stationId;
        this.playlistId = playlistId;
        this.items = items;
    }



}
