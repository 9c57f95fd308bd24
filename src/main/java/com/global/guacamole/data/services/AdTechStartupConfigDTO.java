/*
 * Ad tech startup settings: an alias, a redirect cap, a video loading timeout and a location
 * timeout.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

@Data
public class AdTechStartupConfigDTO implements Serializable {

    public static final int AD_MAX_REDIRECTS = 4;

    public static final int AD_VIDEO_LOADING_TIMEOUT_SECONDS = 6;

    private final String alias;

    @SerializedName("max_redirects")
    private final Integer maxRedirects;

    /**
     * This field has no serialized-name annotation, so the JSON key must match the field name.
     */
    private final Integer timeoutSeconds;

    @SerializedName("location_timeout")
    private final int locationTimeoutSeconds;

    /**
     * These values stay in place when the JSON leaves a key out: 4 redirects, a 6 second video
     * timeout and a 10 second location timeout.
     */
    public AdTechStartupConfigDTO() {
        alias = "";
        locationTimeoutSeconds = 10;
        maxRedirects = AD_MAX_REDIRECTS;
        timeoutSeconds = AD_VIDEO_LOADING_TIMEOUT_SECONDS;
    }

}
