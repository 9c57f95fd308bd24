/*
 * Runs the wrapped resolver only for ExpandedPlaybarIntent.SeekBackwardClicked intents; passing
 * any other intent type makes invoke throw a plain Exception naming both classes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class SeekBackwardClickedResolver(private val resolver: (MviIntent) -> MviAction): (MviIntent) -> MviAction {
    override fun invoke(i: MviIntent): MviAction {
        if(i is ExpandedPlaybarIntent.SeekBackwardClicked) {
            return resolver(i)
        } else {
            throw Exception("Intent type ${i::class} is trying to be resolved with ${ExpandedPlaybarIntent.SeekBackwardClicked::class}" +
                " intent resolver" )
        }
    }
}
