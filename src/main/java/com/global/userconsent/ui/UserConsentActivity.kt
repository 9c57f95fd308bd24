/*
 * Hosts the consent flow as an activity with an empty placeholder view. The SourcePoint parameters
 * arrive in an intent extra that only createIntent writes. A ConsentLibFactory is built lazily
 * from those parameters and the Koin-injected dependencies. It is then registered as a lifecycle
 * observer so it follows this activity's lifecycle. Back presses are ignored unless the parameters
 * ask for the privacy manager.
 */
package com.global.userconsent.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.storage.UserPreferences
import com.global.userconsent.repository.CachedConsentRepository
import com.global.userconsent.sourcepoint.ConsentLibFactory
import com.global.userconsent.sourcepoint.SourcePointParams
import org.koin.android.ext.android.inject

class UserConsentActivity : AppCompatActivity() {
    private val cachedConsentRepository: CachedConsentRepository by inject()
    private val userPreferences: UserPreferences by inject()
    private val featureFlag: FeatureFlagProvider by inject()
    private val schedulers: SchedulersProvider by inject()
    /**
     * Read on first use. If the activity was started without the extra that createIntent puts in,
     * the non-null cast throws.
     */
    private val sourcePointParams: SourcePointParams by lazy {
        intent.getSerializableExtra(EXTRA_SOURCEPOINT_PARAMS) as SourcePointParams
    }

    /**
     * First touched in onCreate, when the intent and injected values are already available.
     */
    private val libFactory: ConsentLibFactory by lazy {
        ConsentLibFactory(
            this,
            sourcePointParams,
            userPreferences,
            cachedConsentRepository,
            featureFlag,
            schedulers
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placeholder content view only.
        val dummyView = View(this)
        setContentView(dummyView)
        // From here on the factory receives this activity's lifecycle events. Adding the observer
        // later would make it miss the events that have already passed.
        lifecycle.addObserver(libFactory)
    }

    override fun onBackPressed() {
        // Back is only allowed when the privacy manager is shown.
        if (!sourcePointParams.showPrivacyManager) return
        super.onBackPressed()
    }

    companion object {
        /**
         * The key is prefixed with the class name so it cannot clash with other extras on the same
         * intent.
         */
        private val EXTRA_SOURCEPOINT_PARAMS = UserConsentActivity::class.java.name + "EXTRA_SOURCEPOINT_PARAMS"
        fun createIntent(context: Context, params: SourcePointParams): Intent {
            return Intent(context, UserConsentActivity::class.java).apply {
                putExtra(EXTRA_SOURCEPOINT_PARAMS, params)
            }
        }
    }
}
