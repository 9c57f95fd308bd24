/*
 * Plays out a tapped push: the launcher intent is given the push's data fields and the splash is
 * started with it. The test then waits for the main screen to show the web view page and load the
 * article's path under the server's "web/" path. The webView helper finds the WebView anywhere in
 * the fragment's view tree.
 */
package com.global.webviews

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.main.views.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleNotificationTest : AppRun() {

    @Test
    fun `a tapped article notification opens the article from the station's news site`() {
        start()
        // The system shows a push notification; its tap opens the app's launcher screen with the push's data.
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtras(Bundle().apply {
            putString("nacho_id", "n1")
            putString("title", "Smooth news")
            putString("body", "The Quiet Hour is back")
            putString("content_type", "article")
            putString("content_url", "2024/05/the-quiet-hour-is-back/")
            putString("herald_id", "66")
        })
        Robolectric.buildActivity(SplashActivity::class.java, push).setup().also { screens += it }

        val main = next() as MainActivity
        val article = until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebViewFragment }
        val page = until { article.view?.let(::webView) }
        val server = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)
        // The content_url value is appended unchanged after the server base and "web/"; until
        // keeps retrying while lastLoadedUrl is null, so the page must actually be loaded.
        assertEquals("${server}web/2024/05/the-quiet-hour-is-back/", until { shadowOf(page).lastLoadedUrl })
    }

    /**
     * The search is depth-first: it returns the view itself if it is a WebView, else the first one
     * found in its children's subtrees, and null when there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
