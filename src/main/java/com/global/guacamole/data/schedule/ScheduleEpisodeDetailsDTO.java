/*
 * Show details of one schedule slot, filled in by Gson; Lombok's @Getter gives read-only access to
 * every field.
 */
package com.global.guacamole.data.schedule;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class ScheduleEpisodeDetailsDTO {
    private int id;
    private String title;
    private String description;
    @SerializedName("image_id")
    private String imageId;
    private String telephone;
    @SerializedName("text_short_code")
    private String textShortCode;
}
