/*
 * Inflates the brand menu into the options menu and handles its item click. A click injects
 * analytics, logs the settings tap and opens SettingsActivity for a result.
 */
package com.sylerio.guacamole.behaviors

import android.content.Intent
import android.view.Menu
import com.global.core.behavioral.activity.IBehaviorActivity
import com.sylerio.guacamole.R
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.settings.SettingsActivity
import javax.inject.Inject

class SettingsBehavior(id: Int) : MenuItemActivityBehavior(id) {

    @Inject
    lateinit var mAnalytics: ForegroundAnalytics

    override fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean {
        activity.compatActivity.menuInflater.inflate(R.menu.brand, menu)
        return super.onCreateOptionsMenu(activity, menu)
    }

    override fun onClick(activity: IBehaviorActivity) {
        // Injection runs on every click, not at construction, so mAnalytics is uninitialized until
        // the first onClick, and reading the lateinit field earlier throws
        // UninitializedPropertyAccessException.
        InjectorProvider.getForegroundInjector().inject(this)
        mAnalytics.logGlobalSettingsTapped()
        // Because it starts for a result with request code 53, the outcome is delivered to the
        // hosting activity's onActivityResult.
        activity.compatActivity.startActivityForResult(
            Intent(activity.compatActivity, SettingsActivity::class.java),
            53)
    }
}
