/*
 * Holds the p_code value read from JSON, with a builder, an all-fields constructor and a no-arg
 * constructor that starts it as an empty string.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class OoyalaConfigDTO {

    @SerializedName("p_code")
    private final String pCode;

    public OoyalaConfigDTO() {
        pCode = "";
    }

}
