/*
 * Serializable pair of app id and launch protocol read from the JSON keys app_id and
 * launch_protocol. The package-private no-arg constructor starts both as empty strings, which
 * deserialization overwrites when those keys are present.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * The configuration data an service needs to work properly.
 */
@Data
public class ServiceConfigDTO implements Serializable {

    @SerializedName("app_id")
    @NonNull
    private final String appId;

    @SerializedName("launch_protocol")
    @NonNull
    private final String launchProtocol;

    ServiceConfigDTO() {
        appId = "";
        launchProtocol = "";
    }

}
