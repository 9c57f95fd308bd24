/*
 * Opens URLs in a custom tab styled with the app's primary colour, a share item, a visible title
 * and fade exit animations. When no activity resolves the custom tab intent, it starts a plain
 * ACTION_VIEW intent instead. openLegalLink first joins a legal path to the brand's base URL
 * through an injected interactor, then opens the result on the main thread.
 */
package com.global.webviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.global.guacamole.brand.Brand
import com.global.guacamole.types.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic
import org.koin.core.KoinComponent
import org.koin.core.inject

object ChromeTab : KoinComponent {
    val LOG: Logger = Logger.FACTORY.create(ChromeTab::class)

    fun open(context: Context?, url: String) {
        val customTabIntentBuilder = CustomTabsIntent.Builder()
        // A null context makes the whole call do nothing.
        context?.also {
            customTabIntentBuilder.setToolbarColor(ContextCompat.getColor(it, R.color.global_primary))
            customTabIntentBuilder.addDefaultShareMenuItem()
            customTabIntentBuilder.setShowTitle(true)
            customTabIntentBuilder.setExitAnimations(it, android.R.anim.fade_in, android.R.anim.fade_out)
            customTabIntentBuilder.build().also { intent ->
                if (intent.intent.resolveActivityInfo(it.packageManager, 0) != null) {
                    intent.launchUrl(it, Uri.parse(url))
                } else {
                    val internalWebIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    it.startActivity(internalWebIntent)
                }
            }
        }
    }

    @JvmStatic
    fun openLegalLink(context: Context?, url: String, brand: Brand) {
        val articleConstructor by inject<ConstructFullArticleLinkInteractor>()

        // A failed lookup only logs a warning, and nothing is opened.
        articleConstructor
            .getCompleteLegalLink(url, brand)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ open(context, it) }, { LOG.w("Something went wrong!") })
    }

}
