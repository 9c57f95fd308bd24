/*
 * Shows the user's account details as a form and passes the user's actions to registered
 * listeners, while the behaviors added in init handle back navigation, messages, the edit toolbar
 * and the presenter. formData maps each InputId to a FormElement built around a layout view. Save,
 * edit and cancel arrive through the toolbar behavior, change password comes from a button, and
 * each is sent to every listener. Dialog results come back through onTextChanged and are routed to
 * the layout whose dialog tag matches. The views are looked up with findViewById, so they exist
 * only after onCreate has set the content view.
 */
package com.global.user.views

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormViewToolbar
import com.global.design.components.textinputlayout.CountryCodePhoneView
import com.global.design.components.textinputlayout.DateTextInputLayout
import com.global.design.components.textinputlayout.DialogTextInputListener
import com.global.design.components.textinputlayout.SingleChoiceTextInputLayout
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.user.R
import com.global.user.presenters.InputId
import com.global.user.presenters.UserAccountDetailsPresenter
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class UserAccountDetailsActivity :
    BehaviorActivity(),
    UserAccountDetailsView,
    DialogTextInputListener,
    EditableViewToolbarBehavior.EditableView,
    IListenableViewDelegate<UserAccountDetailsViewListener> by ListenableViewDelegate() {

    /**
     * Passed to PresenterBehavior in init, so the Koin lookup runs while the activity is being
     * constructed.
     */
    private val presenter by inject<UserAccountDetailsPresenter>()
    val messageBus by inject<IMessageBus>()
    /**
     * The toolbar below calls this same instance, which is also the one added as a behavior in
     * init.
     */
    private val editableViewToolbarBehavior by inject<EditableViewToolbarBehavior>()

    /**
     * Sends edit-mode changes to the behavior and passes this activity as the view to update.
     */
    override val toolbar = object : FormViewToolbar {
        override fun setEditableMode(editable: Boolean) {
            editableViewToolbarBehavior.setEditableMode(this@UserAccountDetailsActivity, editable)
        }

    }

    override val formData by lazy {
        // Built lazily on first read, so the first read must come after setContentView, or the
        // lookups find no views.
        hashMapOf(
            InputId.FIRST_NAME to FormElement.create(findViewById<TextInputLayout>(R.id.first_name_layout)),
            InputId.SURNAME to FormElement.create(findViewById<TextInputLayout>(R.id.surname_layout)),
            InputId.EMAIL to FormElement.create(findViewById<TextInputLayout>(R.id.email_layout)),
            InputId.DATE_OF_BIRTH to FormElement.create(findViewById<DateTextInputLayout>(R.id.date_of_birth_layout),
                { getDateFormatPattern() }),
            InputId.EMAIL to FormElement.create(findViewById<TextInputLayout>(R.id.email_layout)),
            InputId.COUNTRY to FormElement.create(findViewById<SingleChoiceTextInputLayout>(R.id.country_layout)),
            InputId.POST_CODE to FormElement.create(findViewById<TextInputLayout>(R.id.address_postcode_layout), {
                // Reads the country text each time the lambda runs, so the postcode element gets
                // the country entered at that moment; the !! throws if the layout has no
                // country_input.
                findViewById<EditText>(
                    R.id.country_input
                )!!.text.toString()
            }),
            InputId.GENDER to FormElement.create(findViewById<SingleChoiceTextInputLayout>(R.id.gender_layout)),
            InputId.TELEPHONE to FormElement.create(findViewById<CountryCodePhoneView>(R.id.telephone_layout))
        )
    }

    /**
     * Behaviors are added in this order. MessageBehavior gets messageBus through a lambda, so the
     * bus is resolved only when the behavior reads it.
     */
    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
        addBehavior(editableViewToolbarBehavior)
        addBehavior(PresenterBehavior(this, presenter))
    }

    /**
     * Also passed as a lambda to the date-of-birth FormElement, so the element reads the pattern
     * from the layout on demand.
     */
    override fun getDateFormatPattern(): String =
        findViewById<DateTextInputLayout>(R.id.date_of_birth_layout)!!
            .dateFormatPattern

    /**
     * Turns the Activity's nullable CharSequence title into a String, giving "" when no title is
     * set.
     */
    override var title: String
        get() = super.getTitle()?.toString() ?: ""
        set(value) {
            super.setTitle(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any findViewById here or in formData.
        setContentView(R.layout.user_account_details)

        findViewById<MaterialButton>(R.id.change_password_button)!!.setOnClickListener {
            onChangePasswordClicked()
        }
    }

    /**
     * Compares the tag with each dialog-backed layout's tag in order and forwards the text to the
     * first match. For example, a tag equal to the gender layout's tag goes to that layout, while
     * a null or unknown tag is ignored.
     */
    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        when (dialogFragmentTag) {
            findViewById<SingleChoiceTextInputLayout>(R.id.gender_layout)!!.getDialogFragmentTag() ->
                findViewById<SingleChoiceTextInputLayout>(R.id.gender_layout)!!.onTextChanged(
                    dialogFragmentTag,
                    text
                )
            findViewById<DateTextInputLayout>(R.id.date_of_birth_layout)!!.getDialogFragmentTag() ->
                findViewById<DateTextInputLayout>(R.id.date_of_birth_layout)!!.onTextChanged(
                    dialogFragmentTag,
                    text
                )
            findViewById<SingleChoiceTextInputLayout>(R.id.country_layout)!!.getDialogFragmentTag() ->
                findViewById<SingleChoiceTextInputLayout>(R.id.country_layout)!!.onTextChanged(
                    dialogFragmentTag,
                    text
                )
        }
    }

    /**
     * Sends the click to every registered listener; with no listeners it does nothing.
     */
    private fun onChangePasswordClicked() {
        listeners.forEach { listener -> listener.onChangePasswordClicked() }
    }

    /**
     * Called by the toolbar behavior; like edit and cancel below, it only passes the event on to
     * the listeners.
     */
    override fun onSaveClicked() {
        listeners.forEach { listener -> listener.onSaveClicked() }
    }

    override fun onEditClicked() {
        listeners.forEach { listener -> listener.onEditClicked() }
    }

    override fun onCancelClicked() {
        listeners.forEach { listener -> listener.onCancelClicked() }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
     */
    override fun setLoading(isLoading: Boolean) {
        findViewById<FrameLayout>(R.id.progressbar)!!.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setChangePasswordVisibility(visibility: Boolean) {
        findViewById<MaterialButton>(R.id.change_password_button)!!.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }
}
