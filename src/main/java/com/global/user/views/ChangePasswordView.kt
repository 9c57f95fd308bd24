/*
 * Contract for the change-password form: inputs keyed by InputId, a loading state and close. The
 * listener reports save and cancel taps.
 */
package com.global.user.views

import com.global.core.view.FormView
import com.global.core.view.LoadingView
import com.global.guacamole.mvp.IListenableView
import com.global.user.presenters.InputId

interface ChangePasswordView : FormView<InputId>, IListenableView<ChangePasswordViewListener>, LoadingView {
    fun close()
}

interface ChangePasswordViewListener {
    fun onSaveClicked()
    fun onCancelClicked()
}
