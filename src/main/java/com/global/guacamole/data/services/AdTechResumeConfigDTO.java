package com.global.guacamole.data.services;

import lombok.Data;

@Data
public class AdTechResumeConfigDTO {

    private final String alias;

    /**
     * Gives alias an empty default when the JSON leaves it out.
     */
    public AdTechResumeConfigDTO() {
        alias = "";
    }

}
