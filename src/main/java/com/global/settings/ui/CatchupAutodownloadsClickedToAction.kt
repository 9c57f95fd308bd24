/*
 * Maps the catch-up click intent to its action, returning the same action object for every intent.
 */
package com.global.settings.ui

internal object CatchupAutodownloadsClickedToAction : (SettingsIntent.CatchupAutodownloadsClicked) -> SettingsAction.CatchupAutodownloadsClicked {
    override fun invoke(clicked: SettingsIntent.CatchupAutodownloadsClicked): SettingsAction.CatchupAutodownloadsClicked {
        return SettingsAction.CatchupAutodownloadsClicked
    }
}
