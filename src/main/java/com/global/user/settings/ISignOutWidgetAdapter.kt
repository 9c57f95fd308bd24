/*
 * Combines a settings widget adapter with an MVI view that takes sign-out states.
 */
package com.global.user.settings

import com.global.core.adapter.IWidgetAdapter
import com.global.guacamole.mvi.MviView

interface ISignOutWidgetAdapter : IWidgetAdapter, MviView<SignOutWidgetIntent, SignOutWidgetState>
