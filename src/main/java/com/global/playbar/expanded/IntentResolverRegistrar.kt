/*
 * Fills the MVI core's intent resolver map so that each expanded-playbar intent class maps to a
 * resolver wrapping its intent-to-action mapper. The map is cast to a mutable, widened type, so
 * entries are written directly into the core's own map. Any earlier entry for the same class is
 * replaced.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent
import kotlin.reflect.KClass
import com.global.playbar.expanded.ExpandedPlaybarIntent.*

internal class IntentResolverRegistrar(private val core: MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>)
    : (MviCore.IntentsBuilder) -> Unit {

    override fun invoke(p1: MviCore.IntentsBuilder) {
        // The resolver classes speak MviIntent/MviAction; they check the intent type before the
        // mapper sees it, so widening both sides is safe.
        @Suppress("UNCHECKED_CAST")
        val resolvers = core.intentResolverMap as MutableMap<KClass<out ExpandedPlaybarIntent>, (MviIntent) -> MviAction>
        // Thirteen intent classes are registered here. An intent class without a line here gets no
        // resolver from this method, so a new intent needs its own line pairing its class,
        // resolver and mapper.
        resolvers[InitialIntent::class] = InitialIntentResolver(mapper(InitialIntentToGetMetadataAction))
        resolvers[CollapseButtonClicked::class] = CollapseButtonClickedResolver(mapper(CollapseButtonClickedToClosePlaybarAction))
        resolvers[PlayClicked::class] = PlayClickedResolver(mapper(PlayClickedToPlayAction))
        resolvers[SeekForwardClicked::class] = SeekForwardClickedResolver(mapper(SeekForwardClickedToSeekForwardAction))
        resolvers[SeekBackwardClicked::class] = SeekBackwardClickedResolver(mapper(SeekBackwardClickedToSeekBackwardAction))
        resolvers[SleepTimerClicked::class] = SleepTimerClickedResolver(mapper(SleepTimerClickedToSleepTimerAction))
        resolvers[HDButtonClicked::class] = HDButtonClickedResolver(mapper(HDButtonClickedToToggleHDAction))
        resolvers[SliderChanged::class] = SliderChangedResolver(mapper(SliderChangedToUpdateSeekValuesAction))
        resolvers[SliderComplete::class] = SliderCompleteResolver(mapper(SliderCompleteToUpdateStreamProgressAction))
        resolvers[SkipTrackClicked::class] = SkipTrackClickedResolver(mapper(SkipTrackClickedToSkipTrackAction))
        resolvers[ActionButtonClicked::class] = ActionButtonClickedResolver(mapper(ActionButtonClickedToInvokeButtonAction))
        resolvers[SignInGateOpened::class] = SignInGateOpenedResolver(mapper(SignInGateOpenedToResetSignInGateAction))
        resolvers[CastButtonClicked::class] = CastButtonClickedResolver(mapper(CastButtonClickedToCastAction))
    }

    // Kotlin function types are erased at runtime, so this cast itself never fails. The typing
    // rests on each mapper only receiving its own intent class.
    @Suppress("UNCHECKED_CAST")
    private fun <I : MviIntent> mapper(map: (I) -> MviAction) = map as (MviIntent) -> MviAction
}
