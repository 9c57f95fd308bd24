/*
 * Defines what the presenter can drive: a form keyed by InputId, a loading state, listener
 * registration and behavior hosting, plus the date format and the change-password button.
 */
package com.global.user.views

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.view.FormView
import com.global.core.view.LoadingView
import com.global.guacamole.mvp.IListenableView
import com.global.user.presenters.InputId

interface UserAccountDetailsView :
    FormView<InputId>,
    IListenableView<UserAccountDetailsViewListener>,
    LoadingView,
    IBehaviorActivity {
    fun getDateFormatPattern(): String
    fun setChangePasswordVisibility(visibility: Boolean)
}
