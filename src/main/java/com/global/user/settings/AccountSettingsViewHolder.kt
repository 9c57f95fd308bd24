/*
 * Binds one account settings row. Its two buttons push intents into a subject the adapter passes
 * in. Two setters switch the row between a signed-in view, which shows name, email and the profile
 * button, and a signed-out view, which shows only the sign-in button. The adapter calls one of
 * these setters for each state it receives.
 */
package com.global.user.settings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.R
import com.google.android.material.button.MaterialButton

import io.reactivex.subjects.Subject

internal class AccountSettingsViewHolder(
    itemView: View,
    intentSubject: Subject<AccountSettingsIntent>
) : WidgetViewHolder(itemView), AccountSettingsItemView {
    init {
        // Clicks emit onto the shared subject, so they reach whoever subscribes to the adapter's
        // intentObservable.
        itemView.findViewById<MaterialButton>(R.id.sign_in)!!.setOnClickListener {
            intentSubject.onNext(SignInClicked)
        }

        itemView.findViewById<MaterialButton>(R.id.view_user_details)!!.setOnClickListener {
            intentSubject.onNext(ViewProfileClicked)
        }
    }

    override fun setSignedInAccountDetails(accountDetails: UserAccountDetails) {
        // The string resource takes the first name and then the last name as its two arguments.
        itemView.findViewById<TextView>(R.id.account_name)!!.text = itemView.resources.getString(
            R.string.account_name,
            accountDetails.firstName,
            accountDetails.lastName
        )
        itemView.findViewById<TextView>(R.id.account_email)!!.text = accountDetails.email
        // All three visibilities are set here, and setSignedOut sets the same three the other way,
        // so each call fully decides the row whatever it showed before.
        itemView.findViewById<MaterialButton>(R.id.sign_in)!!.visibility = View.GONE
        itemView.findViewById<MaterialButton>(R.id.view_user_details)!!.visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.account_details)!!.visibility = View.VISIBLE
    }

    override fun setSignedOut() {
        itemView.findViewById<MaterialButton>(R.id.sign_in)!!.visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.account_details)!!.visibility = View.GONE
        itemView.findViewById<MaterialButton>(R.id.view_user_details)!!.visibility = View.GONE
    }
}
