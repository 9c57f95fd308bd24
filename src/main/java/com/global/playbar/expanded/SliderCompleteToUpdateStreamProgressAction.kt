/*
 * Builds a new UpdateStreamProgress action for each slider-complete intent, copying its position
 * unchanged with no range check or conversion.
 */
package com.global.playbar.expanded

internal object SliderCompleteToUpdateStreamProgressAction :
    (ExpandedPlaybarIntent.SliderComplete) -> ExpandedPlaybarAction.UpdateStreamProgress {
    override fun invoke(slider: ExpandedPlaybarIntent.SliderComplete): ExpandedPlaybarAction.UpdateStreamProgress {
        return ExpandedPlaybarAction.UpdateStreamProgress(position = slider.position)
    }
}
