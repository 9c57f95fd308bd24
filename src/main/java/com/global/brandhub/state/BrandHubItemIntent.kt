/*
 * User and lifecycle intents for a brand hub item, matching the action set one to one: initial
 * load, radio and video play clicks, resume and pause.
 */
package com.global.brandhub.state

import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviIntent

sealed class BrandHubItemIntent : MviIntent {
    object InitialIntent : BrandHubItemIntent()
    class PlayRadioClicked(val brand: Brand) : BrandHubItemIntent()
    class PlayVideoClicked(
        val videoUrl: String,
        val title: String,
        val thumbnail: String,
        val brand: Brand
    ) : BrandHubItemIntent()
    object BrandResumedIntent : BrandHubItemIntent()
    object BrandPausedIntent : BrandHubItemIntent()
}
