/*
 * A sign-in step screen that shows only the profile fields the account is missing and sends the
 * entered values as a submit intent. It runs an MVI loop: the injected presenter, attached through
 * PresenterBehavior in init, reads intentObservable and calls render with AdditionalDataState.
 * render switches the host's loader and picks which inputs are visible; on submit, formData reads
 * all seven inputs from the current view. The gender, date and country inputs open dialogs whose
 * results come back through onTextChanged, so their targetFragment must be set in onViewCreated
 * before any dialog opens.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormView
import com.global.core.view.FormViewToolbar
import com.global.design.components.textinputlayout.DateTextInputLayout
import com.global.design.components.textinputlayout.DialogTextInputListener
import com.global.design.components.textinputlayout.SingleChoiceTextInputLayout
import com.global.guacamole.data.signin.Country
import com.global.guacamole.mvi.MviView
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.behaviors.TooltipsBehavior
import com.global.user.presenters.AdditionalDataIntent
import com.global.user.presenters.AdditionalDataPresenter
import com.global.user.presenters.AdditionalDataState
import com.global.user.presenters.InputId
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

class AdditionalDataFragment : BehaviorFragment(), FormView<InputId>, OnBackListener,
    DialogTextInputListener, MviView<AdditionalDataIntent, AdditionalDataState> {

    /**
     * Resolved from Koin on first access, which happens in init when PresenterBehavior is built.
     */
    private val presenter: AdditionalDataPresenter by inject()

    /**
     * Set in onAttach only when the activity implements ISignInViewHost; while it is null, the
     * toolbar and loader calls do nothing.
     */
    private var host: ISignInViewHost? = null

    override val toolbar: FormViewToolbar? = null

    /**
     * Reads and writes the activity's title; reads give an empty string when there is no activity,
     * and writes are dropped.
     */
    override var title: String
        get() = activity?.title?.toString().orEmpty()
        set(value) {
            activity?.title = value
        }

    /**
     * One subject carries every intent; a PublishSubject delivers only to current subscribers, so
     * intents emitted before the presenter subscribes are lost.
     */
    private val intentSubject: PublishSubject<AdditionalDataIntent> by lazy {
        (PublishSubject.create<AdditionalDataIntent>())
    }

    /**
     * Throws IllegalArgumentException if the arguments lack the key, which happens when the
     * fragment is built without create().
     */
    val originScreen: String by lazy {
        arguments?.getString(ORIGIN_SCREEN_KEY)
            ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in $NAME arguments")
    }

    /**
     * Looked up on each read, so it needs a view and follows any change to the date layout's
     * pattern.
     */
    val dateFormatPattern: String
        get() = requireView().findViewById<DateTextInputLayout>(R.id.date_of_birth_input_layout)!!.dateFormatPattern

    /**
     * Built from the current view on every access, so it must not be read before onViewCreated;
     * requireView() throws without a view.
     */
    override val formData get() = run {
        val emailInputLayout: TextInputLayout = requireView().findViewById(R.id.email_input_layout)!!
        val firstNameInputLayout: TextInputLayout = requireView().findViewById(R.id.first_name_input_layout)!!
        val surnameInputLayout: TextInputLayout = requireView().findViewById(R.id.surname_input_layout)!!
        val dateOfBirthInputLayout: DateTextInputLayout = requireView().findViewById(R.id.date_of_birth_input_layout)!!
        val countryInputLayout: SingleChoiceTextInputLayout = requireView().findViewById(R.id.country_input_layout)!!
        val postcodeInputLayout: TextInputLayout = requireView().findViewById(R.id.address_postcode_input_layout)!!
        val genderInputLayout: SingleChoiceTextInputLayout = requireView().findViewById(R.id.gender_input_layout)!!

        // The date element gets the date pattern and the postcode element gets the country text
        // through lambdas, so both values are read when the element calls them, not when this map
        // is built.
        hashMapOf(
            InputId.EMAIL to FormElement.create(emailInputLayout),
            InputId.FIRST_NAME to FormElement.create(firstNameInputLayout),
            InputId.SURNAME to FormElement.create(surnameInputLayout),
            InputId.DATE_OF_BIRTH to FormElement.create(dateOfBirthInputLayout) { dateFormatPattern },
            InputId.COUNTRY to FormElement.create(countryInputLayout),
            InputId.POST_CODE to FormElement.create(postcodeInputLayout) {
                (requireView().findViewById<View>(R.id.country_input) as EditText).text.toString() },
            InputId.GENDER to FormElement.create(genderInputLayout)
        )
    }

    /**
     * The tooltip behavior gets originScreen as a lambda because arguments are still null here;
     * create() sets them only after the constructor returns, so reading originScreen now would
     * throw.
     */
    init {
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(TooltipsBehavior(
            R.id.tooltips,
            ANALYTICS_SCREEN,
            { originScreen }
        ))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so an activity that is not a sign-in host leaves host null rather than
        // failing.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        // Cleared before super so the fragment holds no reference to a detached activity.
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.additional_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        host?.showToolbar(true, true)

        requireView().findViewById<MaterialButton>(R.id.sign_up)!!.setOnClickListener { onSubmitClicked() }
        // Each dialog-based layout is given this fragment as its target; this fragment implements
        // DialogTextInputListener.
        requireView().findViewById<SingleChoiceTextInputLayout>(R.id.gender_input_layout)!!.targetFragment = this
        requireView().findViewById<DateTextInputLayout>(R.id.date_of_birth_input_layout)!!.targetFragment = this
        requireView().findViewById<SingleChoiceTextInputLayout>(R.id.country_input_layout)!!.targetFragment = this
    }

    // View intents

    override val intentObservable: Observable<AdditionalDataIntent>
        get() = intentSubject

    // State rendering

    override fun render(state: AdditionalDataState) {
        // The loader follows the loading flag on every render, so a later state with loading false
        // hides it.
        if (state.loading) showLoader() else hideLoader()

        // With no account in the state, the field visibility stays as it was. Postcode is shown
        // when the country is empty or when it is the UK code and the postcode is empty (&& binds
        // tighter than ||); a non-empty non-UK country hides it even if the postcode is empty.
        state.account?.apply {
            showFields(
                email = this.email.isEmpty(),
                firstName = this.firstName.isEmpty(),
                surname = this.lastName.isEmpty(),
                dateOfBirth = this.dayOfBirth.isEmpty(),
                gender = gender.isEmpty(),
                country = country.isEmpty(),
                postcode = country.isEmpty() || country == Country.UK.code && postCode.isEmpty()
            )
        }
    }

    // OnBackListener

    override fun onBackPressed(): Boolean {
        // Every back press sends AbortIntent to the presenter.
        intentSubject.onNext(AdditionalDataIntent.AbortIntent)
        return false
    }

    /**
     * Forwards the dialog result to the input layout whose dialog fragment tag matches
     * [dialogFragmentTag].
     */
    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        // The tag is checked against each layout's current dialog tag in order, and the first
        // match gets the text; a tag that matches no layout is ignored.
        when (dialogFragmentTag) {
            requireView().findViewById<SingleChoiceTextInputLayout>(R.id.gender_input_layout)!!.getDialogFragmentTag() -> requireView()
                .findViewById<SingleChoiceTextInputLayout>(R.id.gender_input_layout)!!
                .onTextChanged(dialogFragmentTag, text)
            requireView().findViewById<DateTextInputLayout>(R.id.date_of_birth_input_layout)!!.getDialogFragmentTag() -> requireView()
                .findViewById<DateTextInputLayout>(R.id.date_of_birth_input_layout)!!
                .onTextChanged(dialogFragmentTag, text)
            requireView().findViewById<SingleChoiceTextInputLayout>(R.id.country_input_layout)!!.getDialogFragmentTag() -> requireView()
                .findViewById<SingleChoiceTextInputLayout>(R.id.country_input_layout)!!
                .onTextChanged(dialogFragmentTag, text)
        }
    }

    // Internal logic

    private fun showLoader() {
        host?.showLoader()
    }

    private fun hideLoader() {
        host?.hideLoader()
    }

    /**
     * Each flag is passed to visible for its field; render passes true only where the account
     * value is missing.
     */
    private fun showFields(email: Boolean, firstName: Boolean, surname: Boolean, dateOfBirth: Boolean, gender: Boolean, country: Boolean, postcode: Boolean) {
        requireView().findViewById<TextInputLayout>(R.id.email_input_layout)!!.visible(email)
        requireView().findViewById<TextInputLayout>(R.id.first_name_input_layout)!!.visible(firstName)
        requireView().findViewById<TextInputLayout>(R.id.surname_input_layout)!!.visible(surname)
        requireView().findViewById<DateTextInputLayout>(R.id.date_of_birth_input_layout)!!.visible(dateOfBirth)
        requireView().findViewById<SingleChoiceTextInputLayout>(R.id.gender_input_layout)!!.apply { visible(gender) }

        requireView().findViewById<SingleChoiceTextInputLayout>(R.id.country_input_layout)!!.visible(country)

        requireView().findViewById<TextInputLayout>(R.id.address_postcode_input_layout)!!.apply { visible(postcode) }
    }

    // UI callbacks

    private fun onSubmitClicked() {
        activity?.window?.decorView?.clearFocus()
        // formData and dateFormatPattern are read at click time, so the intent holds the inputs as
        // they were when the button was pressed.
        intentSubject.onNext(AdditionalDataIntent.SubmitIntent(formData, dateFormatPattern))
    }

    companion object {

        const val ANALYTICS_SCREEN = "additional_data"
        private const val NAME = "AdditionalDataFragment"
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"

        /**
         * The only path shown that stores originScreen in the arguments; a fragment made with the
         * plain constructor throws on its first originScreen read.
         */
        fun create(originScreen: String): Fragment = AdditionalDataFragment().apply {
            arguments = Bundle().apply {
                putString(ORIGIN_SCREEN_KEY, originScreen)
            }
        }
    }
}
