package com.sylerio.guacamole

import android.app.Activity
import android.widget.EditText
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError

/**
 * A listener's account, made through the sign-in service's stand-in as its sign-up makes one, with
 * the profile the app asks for; the listener is then signed out.
 */
fun AppRun.newAccount(email: String, password: String) {
    val gigya = Gigya.getInstance(GigyaAccount::class.java)
    val profile = mapOf("firstName" to "Ann", "lastName" to "Lee", "birthDay" to 5, "birthMonth" to 3, "birthYear" to 1990,
        "gender" to "f", "country" to "Other")
    // Any error ends the test with the service's error text.
    gigya.register(email, password, mapOf("profile" to profile), object : GigyaLoginCallback<GigyaAccount>() {
        override fun onSuccess(account: GigyaAccount?) {}
        override fun onError(error: GigyaError?) = throw AssertionError(error.toString())
    })
    // Signed out, the app's next sign-in-gated action opens the sign-in screen.
    gigya.logout()
}

/** Signs in by e-mail on the sign-in screen [gate] that the app opened; returns the screen the app goes back to. */
fun AppRun.signIn(gate: Activity, email: String, password: String): Activity {
    gate.findViewById<EditText>(R.id.email_input)!!.setText(email)
    gate.findViewById<EditText>(R.id.password_input)!!.setText(password)
    tap(gate.findViewById(R.id.sign_in)!!)
    // The sign-in screen finishes itself only when sign-in succeeds, so a rejected password keeps
    // this waiting.
    until { gate.isFinishing.takeIf { it } }
    // Returns whichever screen is uncovered by the sign-in screen closing.
    return back()
}
