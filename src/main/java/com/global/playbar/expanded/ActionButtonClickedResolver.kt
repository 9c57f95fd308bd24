/*
 * Guards a wrapped intent-to-action function so it runs only for
 * ExpandedPlaybarIntent.ActionButtonClicked; any other intent type throws a plain Exception that
 * names both classes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class ActionButtonClickedResolver(private val resolver: (MviIntent) -> MviAction): (MviIntent) -> MviAction {
    override fun invoke(i: MviIntent): MviAction {
        if(i is ExpandedPlaybarIntent.ActionButtonClicked) {
            return resolver(i)
        } else {
            throw Exception("Intent type ${i::class} is trying to be resolved with ${ExpandedPlaybarIntent.ActionButtonClicked::class}" +
                " intent resolver" )
        }
    }
}
