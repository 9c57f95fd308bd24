/*
 * Lets subclasses show and hide a playbar by forwarding every IPlaybarContainer call to an
 * injected helper. The activity itself owns no playbar state. The helper, the sign-in behavior and
 * the ad behavior are each registered with the BehaviorActivity base at construction, so that base
 * can drive them along with the activity's own lifecycle.
 */
package com.global.core.view

import com.global.core.advertising.IAdActivityBehavior
import com.global.core.advertising.IAdModel
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class PlaybarActivity : BehaviorActivity(), IPlaybarContainer {

    /**
     * The helper is resolved with this activity and the fixed tag as its parameters, so each
     * activity instance gets a helper tied to itself.
     */
    private val playbarContainerHelper: IPlaybarContainerHelper by inject { parametersOf(this@PlaybarActivity, PLAYBAR_FRAGMENT_TAG)}

    val signInBehavior: ISignInBehavior by inject()
    val adModel: IAdModel by inject()

    private val adActivityBehavior: IAdActivityBehavior by inject()

    /**
     * Reading the lazily injected properties here resolves them while the activity is being
     * constructed, and the behaviors are added in this order.
     */
    init {
        addBehavior(signInBehavior)
        addBehavior(playbarContainerHelper)
        addBehavior(adActivityBehavior)
    }

    companion object {
        private const val PLAYBAR_FRAGMENT_TAG = "playbar"
    }

    /**
     * Every override below delegates unchanged to the helper and returns whatever the helper
     * returns.
     */
    override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) =
            playbarContainerHelper.hidePlaybarIfNotMatching(streamIdentifier)

    override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) =
            playbarContainerHelper.showPlaylistPlaybar(streamIdentifier)

    override fun showLivePlaybar(brand: Brand, stationId: Int) =
            playbarContainerHelper.showLivePlaybar(brand, stationId)

    override fun showMyRadioPlaybar(brand: Brand, stationId: Int) =
            playbarContainerHelper.showMyRadioPlaybar(brand, stationId)

    override fun <S : Serializable, T : StreamModel<S>> showPlaybar(streamModel: T) =
            playbarContainerHelper.showPlaybar(streamModel)

    override fun hidePlaybar() =
            playbarContainerHelper.hidePlaybar()

}
