/*
 * Joins the widget adapter and MVI view contracts for the account settings adapter. Each override
 * here only forwards to its parent's default, so implementers change behaviour by overriding
 * again.
 */
package com.global.user.settings

import com.global.core.adapter.IWidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.mvi.MviView

internal interface IAccountSettingsWidgetAdapter :
    IWidgetAdapter,
    MviView<AccountSettingsIntent, AccountSettingsState> {
    override fun onAttach() {
        super.onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
        super.onBind(widgetViewHolder, position)
    }
}
