package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

/**
 * Specialised intent resolver class which will cast the MviIntent type to
 * ExpandedPlaybarIntent.SliderChanged and invoke the resolver function with it.
 */
internal class SliderChangedResolver(private val resolver: (MviIntent) -> MviAction) :
    (MviIntent) -> MviAction {
    override fun invoke(intent: MviIntent): MviAction {
        // Only ExpandedPlaybarIntent.SliderChanged passes; any other intent type throws, so a
        // wrongly registered resolver fails loudly instead of producing an action.
        if (intent !is ExpandedPlaybarIntent.SliderChanged) {
            throw Exception("Intent type ${intent::class} is trying to be resolved with ${ExpandedPlaybarIntent.SliderChanged::class} intent resolver")
        }
        return resolver.invoke(intent)
    }
}
