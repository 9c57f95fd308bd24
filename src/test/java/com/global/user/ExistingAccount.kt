package com.global.user

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R

/** An account the user made earlier with the sign-in service (on its web site); the app is signed out. */
fun existingAccount(email: String, password: String) {
    val gigya = Gigya.getInstance(GigyaAccount::class.java)
    gigya.register(email, password, mapOf("profile" to
        """{"firstName":"Ann","lastName":"Lee","birthDay":5,"birthMonth":3,"birthYear":1990,"gender":"f","country":"Other"}"""),
        object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) {}
            override fun onError(error: GigyaError) = throw AssertionError(error.toString())
        })
    gigya.logout()
}

/** The user types an email and password into the sign-in form that [screen] shows, and taps Sign in. */
fun AppRun.signInWithEmail(screen: Activity, email: String, password: String) {
    until { screen.findViewById<EditText>(R.id.email_input)?.takeIf { it.isShown } }.setText(email)
    screen.findViewById<EditText>(R.id.password_input)!!.setText(password)
    screen.findViewById<View>(R.id.sign_in)!!.performClick()
    idle()
}
