/*
 * Handles a failed link fetch by posting an unexpected-error message on the handler's message bus.
 * It then returns stopLoading, so the loading started by the handler ends.
 */
package com.global.settings.ui

import com.global.guacamole.messages.ErrorMessage
import io.reactivex.functions.Function

internal class LinkErrorMapper(
    private val handler: AlexaAccountLinkingHandler
): Function<Throwable, (SettingsState) -> SettingsState> {
    override fun apply(it: Throwable): (SettingsState) -> SettingsState {
        handler.deps.messageBus.postMessage(
            ErrorMessage(handler.deps.resourceProvider.getString(com.global.core.R.string.error_unexpected_title))
        )
        return SettingsReducers.stopLoading()
    }
}
