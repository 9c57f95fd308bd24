/*
 * Posts one error message onto the owning registrar's message bus per call, with a fixed title and
 * a subtitle read from string resources.
 */
package com.global.playbar.expanded

import com.global.guacamole.messages.ErrorMessage
import com.global.playbar.R

internal class NoInternetErrorAction(val outer : ExpandedPlaybarIntentRegistrar): () -> Unit {
    override fun invoke() {
        outer.messageBus.postMessage(
            ErrorMessage(
                title = "No internet connection",
                subtitle = outer.resourceProvider.getString(R.string.expanded_playbar_error_snackbar)
            )
        )
    }
}
