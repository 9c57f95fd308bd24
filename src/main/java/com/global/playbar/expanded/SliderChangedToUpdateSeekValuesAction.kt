/*
 * Builds a new UpdateSeekValues action for each slider change, passing the intent's position
 * through unchanged with no clamping or conversion.
 */
package com.global.playbar.expanded

internal object SliderChangedToUpdateSeekValuesAction :
    (ExpandedPlaybarIntent.SliderChanged) -> ExpandedPlaybarAction.UpdateSeekValues {
    override fun invoke(slider: ExpandedPlaybarIntent.SliderChanged): ExpandedPlaybarAction.UpdateSeekValues {
        return ExpandedPlaybarAction.UpdateSeekValues(position = slider.position)
    }
}
