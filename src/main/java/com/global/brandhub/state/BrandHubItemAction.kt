/*
 * Actions the brand hub item store can process: a data fetch, starting live radio or live video
 * for a brand, and the brand being resumed or paused.
 */
package com.global.brandhub.state

import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviAction

sealed class BrandHubItemAction : MviAction {
    object GetDataAction : BrandHubItemAction()
    class PlayLiveRadioAction(val brand: Brand) : BrandHubItemAction()
    class PlayLiveVideoAction(val videoUrl: String, val title: String, val thumbnail: String, val brand: Brand) : BrandHubItemAction()
    object BrandResumedAction : BrandHubItemAction()
    object BrandPausedAction : BrandHubItemAction()
}
