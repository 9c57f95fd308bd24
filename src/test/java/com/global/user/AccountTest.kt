/*
 * Walks one user through the account screens on top of AppRun: from the main menu to Settings,
 * into sign-in and the create-account form, then the profile, the password change and sign-out.
 * Navigation and waiting go through the AppRun calls start, next, until, idle and back. The
 * private helpers below find form fields by hint and pick items from list dialogs. Each step first
 * enters bad input and checks the messages shown and that the screen stays open. It then enters
 * good input and waits for the screen to finish or update.
 */
package com.global.user

import android.app.Activity
import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.design.components.textinputlayout.DateTextInputLayout
import com.global.user.views.ChangePasswordActivity
import com.global.user.views.UserAccountDetailsActivity
import com.global.user.views.signin.CreateAccountFragment
import com.global.user.views.signin.SignInActivity
import com.global.user.views.signin.TooltipsActivity
import com.google.android.material.textfield.TextInputLayout
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppRun() {

    @Test
    fun `a new user creates an account from Settings, edits the profile, changes the password and signs out`() {
        val main = start()
        shadowOf(main).clickMenuItem(R.id.settings)
        val settings = next() as SettingsActivity
        shown(settings, R.id.sign_in).performClick()
        val signIn = next() as SignInActivity
        // The tab's terms and privacy links are read out as one sentence.
        assertEquals("By creating an account you agree to the Terms and conditions and Privacy statement",
            shown(signIn, R.id.create_account_terms_and_privacy_container).contentDescription)
        shown(signIn, R.id.create_account).performClick()
        // The lambda yields null while the fragment is not yet attached; idle then lets its views
        // settle before requireView.
        val form = until { signIn.supportFragmentManager.findFragmentById(R.id.signin_content) as? CreateAccountFragment }
        idle()
        val view = form.requireView()
        show(signIn)

        // The form's Help explains why to register.
        shadowOf(signIn).clickMenuItem(R.id.tooltips)
        val tips = next() as TooltipsActivity
        val whyLink = viewWithText(tips, "Why register?")
        // The tag is read through until because it is only there once the tooltips screen has set
        // it.
        assertTrue(until { whyLink.tag as? String }.startsWith("http"))
        tap(viewWithText(tips, "Done"))
        assertTrue(tips.isFinishing)
        back()

        // A mistaken form is refused, each field with its message.
        type(view, "Email", "ann@example")
        type(view, "Password", "abc")
        type(view, "Phone number (optional)", "12")
        tap(viewWithText(view, "Create account"))
        // All the texts on screen after the refused submit; each expected message must be among
        // them.
        val refused = texts(signIn)
        listOf("Enter a valid email", "Use at least 6 characters", "Enter your first name", "Choose a gender",
            "Enter a valid phone number")
            .forEach { assertTrue("$it in $refused", it in refused) }
        assertFalse(signIn.isFinishing)

        // A good one creates the account and signs in.
        type(view, "Email", "ann@example.com")
        type(view, "Password", "secret1")
        type(view, "Confirm password", "secret1")
        type(view, "First name", "Ann")
        type(view, "Surname", "Lee")
        val date = view.findViewById<DateTextInputLayout>(R.id.date_of_birth_input_layout)!!
        // 1990-03-05 is rewritten in the field's own dateFormatPattern with the UK locale, so the
        // typed text matches the format the field uses.
        type(view, "Date of birth", SimpleDateFormat(date.dateFormatPattern, Locale.UK).format(SimpleDateFormat("yyyy-MM-dd").parse("1990-03-05")!!))
        choose(view, "Gender", "Female")
        choose(view, "Country", "United Kingdom")
        type(view, "Postcode", "SW1A 1AA")
        // The phone's country picker starts at the UK.
        type(view, "Phone number (optional)", "7912345678")
        tap(viewWithText(view, "Create account"))
        // takeIf { it } turns false into null, so until keeps waiting until the screen is
        // finishing; the same idiom recurs below.
        until { signIn.isFinishing.takeIf { it } }
        back()
        // The new first and last name showing in Settings confirms that the account was signed in.
        until { settings.findViewById<TextView>(R.id.account_name)?.takeIf { it.isShown && it.text == "Ann Lee" } }

        // The profile: a bad postcode is refused, a good one saved.
        shown(settings, R.id.view_user_details).performClick()
        val profile = next() as UserAccountDetailsActivity
        until { profile.findViewById<TextInputLayout>(R.id.first_name_layout)!!.editText!!.text.toString().takeIf { it == "Ann" } }
        shadowOf(profile).clickMenuItem(R.id.edit)
        idle()
        // 12345 is not a UK postcode, so saving must show the postcode error.
        type(profile.window.decorView, "Postcode", "12345")
        shadowOf(profile).clickMenuItem(R.id.done)
        idle()
        assertTrue(texts(profile).toString(), "Enter a valid UK postcode" in texts(profile))
        type(profile.window.decorView, "Postcode", "EC1A 1BB")
        shadowOf(profile).clickMenuItem(R.id.done)
        // The progress bar going away marks the end of the save; after that the postcode has no
        // error and keeps the new value.
        until { (profile.findViewById<View>(R.id.progressbar)!!.visibility == View.GONE).takeIf { it } }
        assertEquals(null, profile.findViewById<TextInputLayout>(R.id.address_postcode_layout)!!.error)
        assertEquals("EC1A 1BB", profile.findViewById<TextInputLayout>(R.id.address_postcode_layout)!!.editText!!.text.toString())
        show(profile)

        // The password: a wrong old password is refused, the right one changes it.
        tap(viewWithText(profile, "Change password"))
        val password = next() as ChangePasswordActivity
        type(password.window.decorView, "Old password", "wrong1")
        type(password.window.decorView, "New password", "secret2")
        type(password.window.decorView, "Confirm new password", "secret2")
        shadowOf(password).clickMenuItem(R.id.done)
        idle()
        show(password)
        // The wrong old password is rejected after the request, and the screen stays open.
        assertTrue(texts(password).toString(), "Incorrect old password" in texts(password))
        assertFalse(password.isFinishing)
        type(password.window.decorView, "Old password", "secret1")
        shadowOf(password).clickMenuItem(R.id.done)
        until { password.isFinishing.takeIf { it } }
        back()

        // Signing out from Settings.
        profile.finish()
        back()
        val rows = settings.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each attempt scrolls to the last row and idles, giving the sign-out row a chance to be
        // laid out and shown before it is looked up.
        until { rows.scrollToPosition(rows.adapter!!.itemCount - 1); idle(); settings.findViewById<View>(R.id.sign_out)?.takeIf { it.isShown } }
            .performClick()
        // Back at the top, the sign-in row should reappear once the user is signed out.
        rows.scrollToPosition(0)
        until { settings.findViewById<View>(R.id.sign_in)?.takeIf { it.isShown } }
    }

    /**
     * Waits until a view with this id exists and is shown.
     */
    private fun shown(activity: Activity, id: Int): View = until { activity.findViewById<View>(id)?.takeIf { it.isShown } }

    /** The shown field of [root] that reads [hint] (the phone field: its label, which it reads out). */
    private fun field(root: View, hint: String): EditText {
        // Depth-first search; a hidden view ends the search of its whole subtree, so fields in
        // hidden sections are never matched.
        fun find(view: View): EditText? = when {
            !view.isShown -> null
            view is TextInputLayout && view.hint?.toString() == hint -> view.editText
            view is EditText && view.contentDescription?.toString() == hint -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Fails with the texts under root, to show what was on screen.
        return find(root) ?: error("no field \"$hint\" in ${texts(root)}")
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private fun type(root: View, hint: String, text: String) = field(root, hint).setText(text)

    // A tap on the field opens its list; the user picks an item.
    private fun choose(root: View, hint: String, item: String) {
        val field = field(root, hint)
        // A down followed by an up at 0,0 makes a tap, which opens the field's list dialog.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws if the list has no item equal to the given text.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        // performItemClick needs a row view, a position and an id; a fresh view from the adapter
        // supplies the row.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
        // The field then shows the picked item.
        assertEquals(item, field.text.toString())
    }
}
