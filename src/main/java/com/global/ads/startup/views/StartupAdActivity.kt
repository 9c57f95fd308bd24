/*
 * Full-screen activity that shows the startup ad video for a brand passed in its intent. It themes
 * itself for that brand and ignores the back button, so the ad closes only when the fragment calls
 * dismissAd. On dismissal it stores the current time, which AdDisplayLogic later uses to decide
 * whether another ad is too soon.
 */
package com.global.ads.startup.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.global.ads.R
import com.global.ads.model.LastAdPlayedInfoStore
import com.global.ads.startup.views.exoplayer.ExoPlayerVideoViewFragment
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.corecontracts.brand.BrandResourcesProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.time.TimeProxy
import org.koin.android.ext.android.inject

class StartupAdActivity : BehaviorActivity(), IAdVideoViewHost {
    private val brandResourcesProvider: BrandResourcesProvider by inject()

    private val lastAdPlayedInfoStore: LastAdPlayedInfoStore by inject()

    private lateinit var brand: Brand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        if (extras != null && extras.containsKey(BRAND_EXTRA_KEY)) {
            // The brand extra is required, because createAdFragment reads the lateinit brand. The
            // theme is applied before setContentView so the inflated layout uses it.
            brand = extras.getSerializable(BRAND_EXTRA_KEY) as Brand
            setTheme(brandResourcesProvider.getThemeId(brand))
        }
        setContentView(R.layout.ad_startup_activity)

        // If no fragment is produced, the activity closes without showing anything.
        createAdFragment()?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        } ?: finish()
    }

    override fun dismissAd() {
        // Stops a repeated dismissal from rewriting the timestamp and result once finishing has
        // begun.
        if (this.isFinishing) return

        // The time is taken at dismissal, so the spacing period counts from when the ad ended.
        lastAdPlayedInfoStore.setLastPlayed(TimeProxy.currentTimeMillis())
        setResult(RESULT_OK)
        finish()
    }

    private fun createAdFragment(): Fragment? {
        return ExoPlayerVideoViewFragment.newInstance(brand)
    }

    override fun onBackPressed() {
        // Do nothing. We don't allow user to close ad.
    }

    companion object {
        private val LOG = Logger.FACTORY.create("ADV-", StartupAdActivity::class)

        const val BRAND_EXTRA_KEY = "BRAND_EXTRA_KEY"

        const val FROM_SPLASH_EXTRA_KEY = "FROM_SPLASH_EXTRA_KEY"

        fun startActivity(context: Context, brand: Brand) {
            val intent = Intent(context, StartupAdActivity::class.java)
            // Brand travels as a Serializable extra, matching getSerializable in onCreate.
            intent.putExtra(BRAND_EXTRA_KEY, brand)
            context.startActivity(intent)
        }
    }
}
