/*
 * Hosts the change-password form as a passive view for the presenter, which is attached through
 * PresenterBehavior. Save and cancel clicks are forwarded to the listeners held by the
 * ListenableViewDelegate. The presenter drives the screen through setLoading, close and the form
 * elements. Behaviours are attached at construction, and the layout is inflated in onCreate, so
 * formData and the view lookups work only after onCreate has run.
 */
package com.global.user.views

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.ILifecycleBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormViewToolbar
import com.global.design.components.utils.hideKeyboard
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.user.R
import com.global.user.presenters.ChangePasswordPresenter
import com.global.user.presenters.InputId
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

class ChangePasswordActivity :
        BehaviorActivity(),
        ChangePasswordView,
        EditableViewToolbarBehavior.EditableView,
        IListenableViewDelegate<ChangePasswordViewListener> by ListenableViewDelegate() {
    /**
     * A missing title is returned as an empty string, so readers never get null.
     */
    override var title: String
        get() = super.getTitle()?.toString() ?: ""
        set(value) = super.setTitle(value)

    private val presenter: ChangePasswordPresenter by inject()
    val messageBus: IMessageBus by inject()
    private val editableViewToolbarBehavior: EditableViewToolbarBehavior by inject()

    /**
     * Built lazily on first read, because findViewById returns views only after setContentView in
     * onCreate.
     */
    override val formData: HashMap<InputId, FormElement> by lazy {
        val oldPasswordLayout = findViewById<TextInputLayout>(R.id.old_password_layout)
        val newPasswordLayout = findViewById<TextInputLayout>(R.id.new_password_layout)
        val confirmPasswordLayout = findViewById<TextInputLayout>(R.id.confirm_new_password_layout)

        hashMapOf(
                InputId.OLD_PASSWORD to FormElement.create(oldPasswordLayout),
                InputId.NEW_PASSWORD to FormElement.create(newPasswordLayout) {
                    // The lambda reads the old password input's text at the moment it is called,
                    // not when the map is built.
                    findViewById<EditText>(R.id.old_password_input)!!.text.toString()
                },
                InputId.CONFIRM_PASSWORD to FormElement.create(confirmPasswordLayout) {
                    findViewById<EditText>(R.id.new_password_input)!!.text.toString()
                }
        )
    }

    /**
     * Routes editable-mode changes to the shared behaviour, passing this activity as the target.
     */
    override val toolbar: FormViewToolbar =
            object: FormViewToolbar {
                override fun setEditableMode(editable:Boolean) =
                        editableViewToolbarBehavior.setEditableMode(this@ChangePasswordActivity, editable)
            }

    /**
     * Reading presenter and editableViewToolbarBehavior here resolves those Koin injections while
     * the activity is constructed, whereas messageBus is wrapped in a lambda and is only resolved
     * when MessageBehavior calls it.
     */
    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
        addBehavior(editableViewToolbarBehavior)
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_password)
    }

    override fun onEditClicked() {}

    /**
     * Every registered listener is notified, in the delegate's order.
     */
    override fun onSaveClicked() {
        listeners.forEach { it.onSaveClicked() }
    }

    override fun onCancelClicked() {
        listeners.forEach { it.onCancelClicked() }
    }

    override fun setLoading(isLoading: Boolean) {
        // The non-null assertion throws if the layout has no progressbar view.
        val loadingFrameLayout = findViewById<FrameLayout>(R.id.progressbar)!!
        loadingFrameLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun close() {
        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.content_coordinator)!!
        // The keyboard is hidden before finish so that it does not stay open after the screen
        // closes.
        coordinatorLayout.hideKeyboard()
        finish()
    }
}
