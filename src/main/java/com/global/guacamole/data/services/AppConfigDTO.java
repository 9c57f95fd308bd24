package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * The configuration data an app needs to work properly.
 */
@Data
@Builder
@AllArgsConstructor
public class AppConfigDTO {

    @SerializedName("app_id")
    private final String appId;

    private final OoyalaConfigDTO ooyala;

    /**
     * Package-private no-arg constructor for Gson; gives an empty appId and a non-null ooyala.
     */
    AppConfigDTO() {
        appId = "";
        ooyala = new OoyalaConfigDTO();
    }
}
