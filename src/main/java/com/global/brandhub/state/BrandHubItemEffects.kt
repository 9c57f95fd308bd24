/*
 * One-off outcomes for a brand hub item; extending Link lets them go wherever a Link is accepted,
 * here opening fullscreen video or the push opt-in feature.
 */
package com.global.brandhub.state

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

sealed class BrandHubItemEffects : Link(){
    data class OpenFullScreenVideo(val videoUrl: String, val title: String, val thumbnail: String, val brand: Brand)
        : BrandHubItemEffects()
    object OpenPushOptInFeature : BrandHubItemEffects()
}
