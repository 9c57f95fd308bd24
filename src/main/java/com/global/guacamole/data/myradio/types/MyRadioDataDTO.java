/*
 * Gson-mapped payload of a message, holding a playlist and playback fields read from short JSON
 * keys such as act, tma, sid, pid, tid and plid. Code outside the package builds it through the
 * Lombok builder, since the all-args constructor is package-private. Equality and hashing cover
 * every field.
 */
package com.global.guacamole.data.myradio.types;

import com.global.guacamole.data.myradio.response.MyRadioPlaylistDTO;
import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@EqualsAndHashCode
@ToString
public class MyRadioDataDTO {
    @Getter
    private final MyRadioPlaylistDTO playlist;
    /**
     * Being final and initialized, it is left out of the generated constructor and builder, so
     * built instances always hold an empty string.
     */
    @Getter
    @SuppressWarnings("unused")
    private final String pd = "";
    @Getter
    @SerializedName("act")
    private final MyRadioEventType eventType;
    /**
     * Like pd, it is fixed at 0 and cannot be set through the builder.
     */
    @Getter
    @SerializedName("tmv")
    @SuppressWarnings("unused")
    private final int videoPlayTimeMs = 0;
    @Getter
    @SerializedName("tma")
    private final int audioPlayTimeMs;
    @Getter
    @SerializedName("sid")
    private final int stationId;
    @Getter
    @SerializedName("pid")
    private final int playlistId;
    @Getter
    @SerializedName("tid")
    private final String trackId;
    @Getter
    @SerializedName("plid")
    private final int id;
}
