/*
 * Wraps optional Gigya feature defaults; the value may be null.
 */
package com.global.guacamole.data.signin

import com.global.guacamole.data.services.GigyaFeatureDTO

data class GigyaDTO(
    val defaults: GigyaFeatureDTO?,
)
