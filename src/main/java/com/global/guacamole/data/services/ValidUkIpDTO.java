/*
 * Answer of the UK address check, which Gson reads from "valid_uk_ip".
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class ValidUkIpDTO {
    @SerializedName("valid_uk_ip")
    private boolean validUkIp;
}
