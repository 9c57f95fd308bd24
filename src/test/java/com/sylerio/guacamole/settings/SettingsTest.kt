/*
 * Robolectric UI tests that start the app, open Settings and its sub-screens, tap rows and check
 * which activity, dialog or intent each tap produces. Each test walks screens in order with next()
 * and back(), so a screen must be reached before its rows are looked up. The private helpers wrap
 * repeated steps: reaching Settings, finding list rows, checking the opened screen, finding the
 * playbar fragment and reading region switches. Started intents are read from Robolectric's shadow
 * of app, which hands them out one at a time.
 */
package com.sylerio.guacamole.settings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.global.configuration.BFF_URL
import androidx.fragment.app.FragmentActivity
import com.global.catchup.views.settings.CatchUpSettingsActivity
import com.global.settings.qrcode.data.NachoConfigDTO
import com.global.settings.qrcode.scan
import com.global.user.views.signin.SignInActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.localization.views.LocalizationActivity
import com.sylerio.guacamole.playback.playbar.views.PlaybarFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppRun() {

    private fun openSettings(): Activity {
        val main = start()
        tap(viewWithText(main, "Settings"))
        val settings = next()
        // The block returns null until "Station settings" is among the texts, so callers get the
        // screen only once its rows are there.
        until { texts(settings).takeIf { "Station settings" in it } }
        return settings
    }

    /** The row of [screen]'s list (not its toolbar) whose text is [text]. */
    private fun row(screen: Activity, text: String) = viewWithText(screen.findViewById<View>(R.id.recycler_view)!!, text)

    /** The screen that the tap on the row [text] opens, checked to be a [type], then left (by its toolbar's back arrow: [up]). */
    private fun opens(screen: Activity, text: String, type: Class<out Activity>, up: Boolean = false) {
        tap(row(screen, text))
        val opened = next()
        // The row text is the failure message, so a mismatch names the row that opened the wrong
        // screen.
        assertEquals(text, type, opened.javaClass)
        // With up, the toolbar arrow must finish the opened screen. back() runs either way.
        if (up) { tap(viewWithText(opened, "[Navigate up]")); assertTrue(opened.isFinishing) }
        back()
    }

    @Test
    fun `Settings lists its rows with their words, and each opens what it leads to`() {
        val settings = openSettings()
        // The returned views are ignored; each lookup only checks that the row exists.
        for (row in listOf("Sign in", "Station settings", "Smooth", "Gold", "Download over mobile data", "Automatic downloads",
                "Sleep timer", "Feedback", "Terms and conditions", "Privacy statement", "Cookie policy", "Library licences"))
            viewWithText(settings, row)

        // Only Automatic downloads and Smooth also check that their toolbar arrow finishes the
        // screen.
        opens(settings, "Sign in", SignInActivity::class.java)
        opens(settings, "Automatic downloads", CatchUpSettingsActivity::class.java, up = true)
        opens(settings, "Library licences", OssLicensesMenuActivity::class.java)
        opens(settings, "Smooth", BrandSettingsActivity::class.java, up = true)

        // Sleep timer opens a dialog in place, not a screen. It is dismissed so that later taps
        // reach the Settings list.
        tap(viewWithText(settings, "Sleep timer"))
        assertTrue(ShadowDialog.getLatestDialog() is TimePickerDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // Feedback is an e-mail, the legal pages open in the browser.
        tap(viewWithText(settings, "Feedback"))
        // Each read takes the next started intent, so the Feedback chooser must be checked before
        // the Cookie policy view intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        tap(viewWithText(settings, "Cookie policy"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    // A live stream is current, and each settings screen has the playbar in its slot.
    @Test
    fun `after a station was played the settings screens show the playbar`() {
        val main = start()
        // Playing from the main screen makes a stream current before Settings opens.
        tap(until { main.findViewById<View>(R.id.play_button) })
        playbar(main)
        tap(viewWithText(main, "Settings"))
        var screen = next()
        // Checks the playbar on Settings, then on the Smooth screen, then on the screen its
        // "Change to Smooth" row opens. The last screen is checked after the loop.
        for (text in listOf("Smooth", "Change to Smooth")) {
            playbar(screen)
            tap(row(screen, text))
            screen = next()
        }
        playbar(screen)
    }

    /**
     * The as? cast yields null until the slot holds a PlaybarFragment, which lets until wait for
     * it.
     */
    private fun playbar(screen: Activity) =
        until { (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.playbar_container) as? PlaybarFragment }

    @Test
    fun `a station's settings show their switches and links, and each does what it says`() {
        val settings = openSettings()
        tap(row(settings, "Heart"))
        val station = next()
        until { texts(station).takeIf { "Heart settings" in it } }
        for (row in listOf("Change to Heart", "Push notifications", "HD audio", "Privacy policy", "Terms and conditions")) viewWithText(station, row)

        val push = viewWithText(station, "Push notifications") as CompoundButton
        // The starting state is read, not assumed, so the check holds whichever way the switch
        // begins.
        val pushWas = push.isChecked
        tap(push)
        assertEquals(!pushWas, push.isChecked)
        // HD audio is for signed-in listeners: the row asks for sign-in first.
        tap(viewWithText(station, "HD audio"))
        assertEquals(SignInActivity::class.java, next().javaClass)
        back()
        // Coming back from sign-in without signing in must leave the HD audio switch off.
        assertFalse((viewWithText(station, "HD audio") as CompoundButton).isChecked)
        tap(viewWithText(station, "Privacy policy"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        opens(station, "Change to Heart", LocalizationActivity::class.java, up = true)
    }

    @Test
    fun `a station's region list picks the regional variant, and keeps it`() {
        val settings = openSettings()
        tap(row(settings, "Smooth"))
        // The Smooth station screen's row opens the region list.
        tap(viewWithText(next(), "Change to Smooth"))
        var regions = next()
        until { texts(regions).takeIf { "Eastmere" in it } }
        viewWithText(regions, "Northvale")
        tap(viewWithText(regions, "Eastmere"))
        // After the tap, exactly one region shows as picked.
        assertEquals(mapOf("Northvale" to false, "Eastmere" to true), picked(regions))

        // The list is reopened from the station screen, so the pick must outlive the first list
        // screen.
        tap(viewWithText(back(), "Change to Smooth"))
        regions = next()
        until { texts(regions).takeIf { "Eastmere" in it } }
        assertEquals(mapOf("Northvale" to false, "Eastmere" to true), picked(regions))
    }

    // Each region row: its name and whether its switch shows it picked.
    private fun picked(regions: Activity) = listOf("Northvale", "Eastmere").associateWith {
        (viewWithText(regions, it).parent as android.view.ViewGroup).findViewById<CompoundButton>(R.id.state)!!.isChecked
    }

    // This device has no Alexa app, so the link opens the Login with Amazon page with the account's linking token.
    @Test
    fun `a signed-in listener links the Alexa account from Settings`() {
        val settings = openSettings()
        signUp()
        tap(row(settings, "Link Alexa account"))
        // Started intents that are not ACTION_VIEW are skipped until a view intent appears.
        val page = until { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The expected prefix comes from the server URL stored under BFF_URL, so the check follows
        // whichever server is configured.
        val server = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)
        assertTrue("${page.data}", "${page.data}".startsWith("${server}web/lwa?state=alexa-"))
    }

    // The first code is the Firebase messaging token's (with no network to its servers the token may be unset).
    @Test
    fun `a long press on the version row shows the push token's QR code`() {
        val settings = openSettings()
        // The version row ends the list.
        val list = settings.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each attempt scrolls to the last item so the recycler view binds the version row. until
        // retries until the row is found, then long-presses it.
        until { list.scrollToPosition(list.adapter!!.itemCount - 1); settings.findViewById<View>(R.id.version_info) }.performLongClick()
        val codes = next()
        // Waits until the QR image holds a bitmap.
        val image = until { (codes.findViewById<ImageView>(R.id.qr_code)!!.drawable as? BitmapDrawable)?.bitmap }
        // Scanning the bitmap back must give NachoConfigDTO().message.
        assertEquals(NachoConfigDTO().message, image.scan())
        // The screen's texts are the failure message.
        assertTrue(texts(codes).toString(), "Nacho Token" in texts(codes))
    }
}
