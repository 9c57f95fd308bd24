/*
 * Holds the ad tech localisation slug, consent string URL and consent flag read from JSON, with
 * the no-arg constructor supplying empty strings and false when a key is absent.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Deprecated
@Data
public class AdTechConfigDTO {

    @SerializedName("localisation_slug")
    private final String localisationSlug;

    @SerializedName("consent_string_endpoint")
    private final String consentStringUrl;

    @SerializedName("should_use_consent")
    private final boolean consentRequired;

    public AdTechConfigDTO() {
        localisationSlug = "";
        consentStringUrl = "";
        consentRequired = false;
    }

}
