/*
 * Advert startup settings that wrap one ad tech startup config, which starts with that class's
 * defaults.
 */
package com.global.guacamole.data.services;

import lombok.Data;

import java.io.Serializable;

@Data
public class AdvertStartupConfigDTO implements Serializable {

    private final AdTechStartupConfigDTO adtech = new AdTechStartupConfigDTO();

}
