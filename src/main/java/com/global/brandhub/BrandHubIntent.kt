/*
 * Intents for the brand hub; only the initial intent is defined.
 */
package com.global.brandhub

import com.global.guacamole.mvi.MviIntent

sealed class BrandHubIntent : MviIntent {
    object InitialIntent : BrandHubIntent()
}
