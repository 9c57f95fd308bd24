/*
 * Maps navigation links and screen effects to intents for app activities, each wrapped with an
 * optional request code. FragmentTransactions.showActivity uses that code to choose between a
 * launch for a result and a plain start. A link type with no branch yields null, which callers
 * must handle. The My Library case builds a two-tab pager intent from fragment class names,
 * localized titles and argument bundles.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.global.brandhub.state.BrandHubItemEffects
import com.global.brandhub.video.FullScreenExoPlayerActivity
import com.global.catchup.views.settings.CatchUpSettingsActivity
import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.MyLibraryLink
import com.global.core.behavioral.behaviors.SettingsLink
import com.global.core.view.ViewPagerActivity
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.itemlist.ItemListFragment
import com.global.notification.push.optin.PushOptInBrandSelectorActivity
import com.global.notification.push.optin.PushOptInMainActivity
import com.global.notification.push.optin.PushOptInMainEffects
import com.global.settings.ui.SettingsEffects
import com.global.user.settings.AccountSettingsEffects
import com.global.user.views.UserAccountDetailsActivity
import com.global.user.views.signin.SignInActivity
import com.global.userconsent.ui.UserConsentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment
import com.sylerio.guacamole.settings.BrandSettingsActivity
import com.sylerio.guacamole.settings.SettingsActivity
import java.io.Serializable
import java.util.ArrayList

class ActivityIntentFactory(private val context: Context) {

    /**
     * requestCode defaults to 0, meaning no result is expected, and any positive value marks the
     * intent for startActivityForResult.
     */
    data class IntentWrapper(val intent: Intent, val requestCode: Int = 0) {
        /**
         * Only strictly positive codes count, so 0 and negative values both lead to a plain start.
         */
        fun hasRequestCode(): Boolean = requestCode > 0
    }

    /**
     * The when tests the runtime type of link branch by branch, and the first match wins. Any type
     * without a branch falls to else and returns null.
     */
    fun <T : Link> createIntent(link: T): IntentWrapper? {
        return when (link) {
            is SettingsLink ->
                IntentWrapper(Intent(context, SettingsActivity::class.java))
            is MyLibraryLink -> {
                // My Library has no request code, so it is started without waiting for a result.
                IntentWrapper(createMyLibraryIntent())
            }
            is AccountSettingsEffects.SignIn ->
                IntentWrapper(Intent(context, SignInActivity::class.java)
                    .putExtra("ORIGIN_SCREEN_KEY", SignInGateOrigin.SETTINGS.screen), 64882)
            is AccountSettingsEffects.ViewProfile ->
                IntentWrapper(Intent(context, UserAccountDetailsActivity::class.java), 53)
            is BrandHubItemEffects.OpenFullScreenVideo -> {
                // The brand is cast to Serializable? so the Serializable overload of putExtra is
                // chosen. A null brand passes through as null, while a non-Serializable brand
                // throws ClassCastException here.
                val intent = Intent(context, FullScreenExoPlayerActivity::class.java)
                    .putExtra("live_video_url", link.videoUrl)
                    .putExtra("live_video_title", link.title)
                    .putExtra("live_video_thumbnail", link.thumbnail)
                    .putExtra("brand_object", link.brand as Serializable?)
                IntentWrapper(intent, 31692)
            }
            is BrandHubItemEffects.OpenPushOptInFeature -> IntentWrapper(Intent(context, PushOptInMainActivity::class.java), 53)
            is PushOptInMainEffects.OpenBrandSelectorScreen -> IntentWrapper(Intent(context, PushOptInBrandSelectorActivity::class.java), 53)
            is SettingsEffects.OpenCatchup ->
                IntentWrapper(Intent(context, CatchUpSettingsActivity::class.java))
            is SettingsEffects.OpenBrand -> {
                // The brand's theme from BrandThemeResolver is applied to a styled context, and
                // the intent is built with that context.
                val styledContext = ContextUtils.createStyledContext(
                        context,
                        BrandThemeResolver.getTheme(link.brand)
                )
                val brandSettingsIntent = Intent(styledContext, BrandSettingsActivity::class.java)
                // The brand is also passed as the "brand" extra for the settings screen.
                brandSettingsIntent.putExtra("brand", link.brand)

                IntentWrapper(brandSettingsIntent)
            }
            is SettingsEffects.OpenFeedback -> IntentWrapper(link.feedbackInfo.asIntent(context))
            is SettingsEffects.Open3rdPartyLicenses -> {
                // The title is set through a static setter before the intent is built, so it
                // applies to the screen this intent opens.
                OssLicensesMenuActivity.setActivityTitle(context.getString(R.string.library_licences))
                IntentWrapper(Intent(context, OssLicensesMenuActivity::class.java))
            }
            is SettingsEffects.OpenUserConsent -> IntentWrapper(UserConsentActivity.createIntent(context, link.params))
            else -> null
        }
    }

    /**
     * Builds a two-tab pager in fixed order: radio downloads first, then the podcast library list.
     * Each tab is given as a fragment class name, a localized title and its argument bundle.
     */
    private fun createMyLibraryIntent(): Intent {

        val myLibraryItems = ArrayList<ViewPagerActivity.Item>()
        myLibraryItems.add(ViewPagerActivity.Item(
            MyDownloadsFragment::class.java.name,
            context.getString(R.string.my_library_radio),
            Bundle()
        ))

        myLibraryItems.add(ViewPagerActivity.Item(
            ItemListFragment::class.java.name,
            context.getString(R.string.my_library_podcasts),
            ItemListFragment.argumentsForLibraryItemsActivity()
        ))

        // The localized My Library title and the fixed identifier string are passed with the tab
        // list.
        return ViewPagerActivity.createIntent(
            context,
            context.getString(R.string.nav_my_library),
            "MyLibrary ViewPager Id",
            myLibraryItems
        )
    }
}
