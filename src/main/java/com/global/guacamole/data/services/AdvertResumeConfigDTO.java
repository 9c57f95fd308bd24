/*
 * Advert settings used on resume: an auto-close timeout that starts at 30 and a nested ad tech
 * resume config whose alias starts empty.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

@Data
public class AdvertResumeConfigDTO implements Serializable {

    public static final int AD_AUTOCLOSE_TIMEOUT = 30;

    @SerializedName("autoclose_timeout")
    private final Integer autocloseTimeout = AD_AUTOCLOSE_TIMEOUT;

    private final AdTechResumeConfigDTO adtech = new AdTechResumeConfigDTO();
}
