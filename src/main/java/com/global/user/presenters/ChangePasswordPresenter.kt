/*
 * Drives a change-password form. On attach it registers a listener with the view, sets the title
 * and makes the form and toolbar editable. Save clears earlier errors, validates the form, shows
 * loading and sends the old and new passwords to the sign-in model. The model's callbacks log
 * analytics; success closes the view and posts a confirmation, while failure posts an error and
 * stops loading. Detach unregisters the listener and drops the view reference.
 */
package com.global.user.presenters

import com.global.core.IResourceProvider
import com.global.core.view.FormElement
import com.global.core.view.resetErrorState
import com.global.core.view.setEditableMode
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.gigya.ChangePasswordListener
import com.global.user.models.ISignInUserModel
import com.global.user.views.ChangePasswordView
import com.global.user.views.ChangePasswordViewListener

import java.util.HashMap

class ChangePasswordPresenter(
    private val signInUserModel: ISignInUserModel,
    private val formValidator: IUserAccountFormValidator,
    private val messageBus: IMessageBus,
    private val analytics: UserAnalytics,
    private val resources: IResourceProvider
): Presenter<ChangePasswordView>() {

    /**
     * Null while detached; the asynchronous password callbacks go through it, so a result that
     * arrives after detach touches no view.
     */
    private var attachedView: ChangePasswordView? = null

    private val viewListener = object : ChangePasswordViewListener {

        override fun onSaveClicked() {
            attachedView?.let {
                // Errors from a previous attempt are cleared before validation, so only the
                // current problems are shown.
                it.formData.resetErrorState()
                if (formValidator.validate(it.formData)) {
                    it.setLoading(true)
                    sendChangePasswordRequest(it.formData)
                }
            }
        }

        override fun onCancelClicked() {
            attachedView?.close()
        }

        private fun sendChangePasswordRequest(formData: HashMap<InputId, FormElement>) {
            // A missing field is sent as an empty string instead of stopping the request.
            val oldPassword = formData[InputId.OLD_PASSWORD]?.getText() ?: ""
            val newPassword = formData[InputId.NEW_PASSWORD]?.getText() ?: ""
            signInUserModel.changePassword(oldPassword, newPassword, object : ChangePasswordListener {

                override fun onSuccess() {
                    analytics.logAccountPasswordUpdated()
                    attachedView?.close()
                    messageBus
                            .postMessage(
                                    ConfirmationMessage(resources.getString(R.string.password_successfully_changed)),
                                    500L)
                }

                override fun onUpdateFailed(errorMessage: String) {
                    analytics.logAccountPasswordNotUpdated()
                    messageBus.postMessage(ErrorMessage(errorMessage))
                    // Loading is turned off only on failure; on success the view is closed
                    // instead.
                    attachedView?.setLoading(false)
                }
            })
        }
    }

    override fun onAttach(view: ChangePasswordView) {
        attachedView = view
        view.addListener(viewListener)
        view.title = resources.getString(R.string.change_password)
        view.formData.setEditableMode(true)
        view.toolbar?.setEditableMode(true)
    }

    override fun onDetach(view: ChangePasswordView) {
        attachedView?.removeListener(viewListener)
        attachedView = null
        super.onDetach(view)
    }
}
