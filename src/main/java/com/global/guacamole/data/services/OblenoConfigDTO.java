/*
 * Immutable holder for one installation id that Gson writes under a fixed JSON key; Lombok adds
 * the getter, builder and all-args constructor.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class OblenoConfigDTO {
    @SerializedName("android_installation_id")
    private final String installationId;

    public OblenoConfigDTO() {
        installationId = "";
    }
}
