/*
 * Carries the consent string fetched from the consent endpoint, read through a getter.
 */
package com.global.guacamole.data.services;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class AdTechConsentStringDTO {

    private final String consentString;

}
