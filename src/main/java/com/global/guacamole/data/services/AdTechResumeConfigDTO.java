/*
 * Serializable ad tech resume settings holding one alias, which defaults to an empty string.
 */
package com.global.guacamole.data.services;

import lombok.Data;

import java.io.Serializable;

@Data
public class AdTechResumeConfigDTO implements Serializable {

    private final String alias;

    public AdTechResumeConfigDTO() {
        alias = "";
    }

}
