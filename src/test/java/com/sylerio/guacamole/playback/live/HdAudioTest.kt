package com.sylerio.guacamole.playback.live

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.EditText
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.global.user.views.signin.SignInActivity
import com.google.gson.Gson
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import com.sylerio.guacamole.settings.SettingsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HdAudioTest : AppRun() {

    @Test
    fun `a signed-in listener's HD button switches the live stream to the station's HD address`() {
        val main = start()
        // An account the listener made before, which the sign-in service keeps.
        Gigya.getInstance(GigyaAccount::class.java).apply {
            register("ann@example.com", "secret1", mapOf("profile" to Gson().toJson(mapOf("firstName" to "Ann", "lastName" to "Lee",
                "birthDay" to 5, "birthMonth" to 3, "birthYear" to 1990, "gender" to "f", "country" to "Other"))),
                object : GigyaLoginCallback<GigyaAccount>() {
                    override fun onSuccess(account: GigyaAccount) = Unit
                    override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
                })
            logout()
        }

        // The listener signs in from Settings.
        shadowOf(main).clickMenuItem(R.id.settings)
        val settings = next() as SettingsActivity
        shown(settings, R.id.sign_in).performClick()
        val signIn = next() as SignInActivity
        shown(signIn, R.id.email_input).let { (it as EditText).setText("ann@example.com") }
        shown(signIn, R.id.password_input).let { (it as EditText).setText("secret1") }
        shown(signIn, R.id.sign_in).performClick()
        until { signIn.isFinishing.takeIf { it } }
        settings.finish()

        playFirstStation(main)
        main.findViewById<View>(R.id.playbar)!!.performClick()
        val player = next() as ExpandedPlaybarActivity
        // The station serves an HD stream, so the full player offers HD; it asks for the stream again
        // at the HD address, with the listener's HD authorisation, and plays on.
        shown(player, R.id.hd_audio).performClick()
        untilPlayed { server.requests.map { it.path }.firstOrNull { it.startsWith("/streams/66?quality=hd&hdauth=") } }
        untilState(PlaybackStateCompat.STATE_PLAYING)
    }

    private fun shown(activity: android.app.Activity, id: Int): View = until { activity.findViewById<View>(id)?.takeIf { it.isShown } }
}
