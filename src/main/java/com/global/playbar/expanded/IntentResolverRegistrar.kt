package com.global.playbar.expanded

import com.global.guacamole.mvi.MviCore
import com.global.playbar.expanded.ExpandedPlaybarIntent.*

internal class IntentResolverRegistrar(private val core: MviCore<ExpandedPlaybarAction, Change<ExpandedPlaybarState>>)
    : (MviCore.IntentsBuilder) -> Unit {

    // Registers one resolver per intent class, keyed by its KClass, so each intent type maps to
    // exactly one resolver. The builder argument is never used. Writing a class key twice keeps
    // only the last resolver. An intent class with no entry here has no resolver in this map.
    override fun invoke(p1: MviCore.IntentsBuilder) {
        core.intentResolverMap[InitialIntent::class] = InitialIntentResolver(InitialIntentMapper)
        core.intentResolverMap[CollapseButtonClicked::class] = CollapseButtonClickedResolver(CollapseButtonClickedMapper)
        core.intentResolverMap[PlayClicked::class] = PlayClickedResolver(PlayClickedMapper)
        core.intentResolverMap[SeekForwardClicked::class] = SeekForwardClickedResolver(SeekForwardClickedMapper)
        core.intentResolverMap[SeekBackwardClicked::class] = SeekBackwardClickedResolver(SeekBackwardClickedMapper)
        core.intentResolverMap[SleepTimerClicked::class] = SleepTimerClickedResolver(SleepTimerClickedMapper)
        core.intentResolverMap[HDButtonClicked::class] = HDButtonClickedResolver(HDButtonClickedMapper)
        core.intentResolverMap[SliderChanged::class] = SliderChangedResolver(SliderChangedMapper)
        core.intentResolverMap[SliderComplete::class] = SliderCompleteResolver(SliderCompleteMapper)
        core.intentResolverMap[SkipTrackClicked::class] = SkipTrackClickedResolver(SkipTrackClickedMapper)
        core.intentResolverMap[ActionButtonClicked::class] = ActionButtonClickedResolver(ActionButtonClickedMapper)
        core.intentResolverMap[SignInGateOpened::class] = SignInGateOpenedResolver(SignInGateOpenedMapper)
        core.intentResolverMap[CastButtonClicked::class] = CastButtonClickedResolver(CastButtonClickedMapper)
    }

}
