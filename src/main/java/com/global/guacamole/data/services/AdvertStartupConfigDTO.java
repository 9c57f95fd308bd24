package com.global.guacamole.data.services;

import lombok.Data;

@Data
public class AdvertStartupConfigDTO {

    /**
     * Starts non-null, so adtech startup defaults apply when the JSON omits the block.
     */
    private final AdTechStartupConfigDTO adtech = new AdTechStartupConfigDTO();

}
