/*
 * Forwards ExpandedPlaybarIntent.SleepTimerClicked intents to the wrapped resolver and returns its
 * action; any other intent type throws a generic Exception naming both classes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class SleepTimerClickedResolver(private val resolver: (MviIntent) -> MviAction): (MviIntent) -> MviAction {
    override fun invoke(i: MviIntent): MviAction {
        if(i is ExpandedPlaybarIntent.SleepTimerClicked) {
            return resolver(i)
        } else {
            throw Exception("Intent type ${i::class} is trying to be resolved with ${ExpandedPlaybarIntent.SleepTimerClicked::class}" +
                " intent resolver" )
        }
    }
}
