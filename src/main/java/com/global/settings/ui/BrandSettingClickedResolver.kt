/*
 * Guards a typed intent-to-action function so it can sit among generic MviIntent resolvers.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class BrandSettingClickedResolver(private val resolver: (SettingsIntent.BrandSettingClicked) -> SettingsAction.BrandSettingClicked) :
    (MviIntent) -> MviAction {

    override fun invoke(i: MviIntent): MviAction {
        // Any other intent type throws, naming both classes, so a resolver stored under the wrong
        // key fails loudly.
        if(i !is SettingsIntent.BrandSettingClicked) throw (Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.BrandSettingClicked::class} intent resolver"))

        return resolver(i)
    }
}
