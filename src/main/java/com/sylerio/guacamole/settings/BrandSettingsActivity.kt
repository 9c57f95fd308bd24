/*
 * Shows a brand's settings screen, driven by a presenter that Koin builds with the current brand
 * and that talks to this activity through the settings view interface. Nearly every view call is
 * forwarded to a single list adapter that holds and renders the settings rows. The presenter's
 * lifecycle is tied to the activity by a behavior registered at construction, alongside
 * back-navigation behaviors. Navigation calls open the location screen, a sign-in gate or a custom
 * tab for legal links, and the error calls show or hide a fullscreen error view.
 */
package com.sylerio.guacamole.settings

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.global.core.IForegroundAnalytics
import com.global.core.SignInGateOrigin
import com.global.core.analytics.data.Navigation
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.error.FullscreenErrorView
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.presenters.BrandSettingsPresenter
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.IBrandSettingsView
import com.global.settings.brand.views.adapter.BrandSettingsAdapter
import com.global.webviews.ChromeTab
import com.sylerio.guacamole.R
import com.sylerio.guacamole.brand.BrandActivity
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.localization.views.LocalizationActivity
import javax.inject.Provider
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BrandSettingsActivity : BrandActivity(), IBrandSettingsView {

    /**
     * Resolved lazily on first access, and the parameters lambda runs at that point, so the brand
     * must already be available whenever the presenter is first read.
     */
    val presenter: BrandSettingsPresenter by inject { parametersOf(brand) }
    val analytics: IForegroundAnalytics by inject()

    init {
        // The anonymous Provider defers reading the presenter until the behavior calls get(), so
        // the lazy injection is not triggered while the activity is still being constructed.
        addBehavior(PresenterBehavior(this, object : Provider<IPresenter<in IBrandSettingsView>> {
            override fun get(): IPresenter<IBrandSettingsView> {
                return presenter
            }
        }))

        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
    }

    /**
     * A single adapter serves the whole activity; it is created with the activity and only
     * attached to the recycler view in onCreate.
     */
    private val adapter: BrandSettingsAdapter = BrandSettingsAdapter()

    /**
     * @inheritDoc
     */
    override fun setSettingsTitle(brand: Brand) {
        // Like the other setters below, this only forwards to the adapter, which owns the row
        // state; the activity keeps no copy of it.
        adapter.setSettingsTitle(brand)
    }

    /**
     * @inheritDoc
     */
    override fun setChangeLocationOptionVisibility(visible: Boolean, brand: Brand) {
        adapter.setChangeLocationOptionVisibility(visible, brand)
    }

    /**
     * @inheritDoc
     */
    override fun addListener(listener: BrandSettingsViewListener) {
        // Listeners are registered on the adapter, so interactions with individual rows reach the
        // listener through the adapter rather than the activity.
        adapter.addListener(listener)
    }

    /**
     * @inheritDoc
     */
    override fun removeListener(listener: BrandSettingsViewListener) {
        adapter.removeListener(listener)
    }

    /**
     * @inheritDoc
     */
    override fun setLegalLinks(legalLinkDTOs: List<WebPageAsset>) {
        adapter.setLegalLinks(legalLinkDTOs)
    }

    /**
     * @inheritDoc
     */
    override fun setPushNotificationSetting(enabled: Boolean) {
        adapter.setPushNotificationSetting(enabled)
    }

    /**
     * @inheritDoc
     */
    override fun setHdAudioEnabled(enabled: Boolean) {
        adapter.setHdAudioEnabled(enabled)
    }

    /**
     * @inheritDoc
     */
    override fun setHdAudioOptionVisibility(visible: Boolean) {
        adapter.setHdAudioOptionVisibility(visible)
    }

    /**
     * @inheritDoc
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.brand_settings_activity)
        // Field injection through an injector looked up by this activity's hashCode, separate from
        // the Koin-delegated properties above.
        InjectorProvider.getActivityBrandInjector(hashCode()).inject(this)
        setTitle(R.string.settings)
        ButterKnife.bind(this)

        // Setup recycler view.
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        // The non-null assertion just above throws if the layout lacks recycler_view; attaching
        // the adapter here is what makes the pushed rows visible.
        recyclerView.adapter = adapter

        // Runs on every onCreate, so an activity recreated after a configuration change logs the
        // navigation again.
        analytics.logNavigatedTo(Navigation.SETTINGS, brand)
    }


    /**
     * @inheritDoc
     */
    override fun showChangeLocations() {
        val locationIntent = Intent(this, LocalizationActivity::class.java)
        // The receiving activity has to read the brand under this same "brand" key.
        locationIntent.putExtra("brand", brand)
        startActivity(locationIntent)
    }

    /**
     * @inheritDoc
     */
    override fun showSignIn(runOnSuccess: Runnable) {
        // Always reports the HD audio gate as the origin, whatever triggered the call;
        // runOnSuccess is handed straight to the sign-in behavior.
        signInBehavior.signIn(this, SignInGateOrigin.HD_AUDIO.screen, runOnSuccess)
    }

    /**
     * @inheritDoc
     */
    override fun showLegalLink(link: WebPageAsset) {
        ChromeTab.openLegalLink(compatActivity, link.url, brand)
    }

    /**
     * @inheritDoc
     */
    override fun hideErrorPage() {
        // The error view is looked up on every call, and the assertion throws if the layout has no
        // error_screen.
        val view: FullscreenErrorView = findViewById<FullscreenErrorView>(R.id.error_screen)!!
        view.hide()
    }

    /**
     * @inheritDoc
     */
    override fun onNetworkError() {
        val view: FullscreenErrorView = findViewById<FullscreenErrorView>(R.id.error_screen)!!
        view.show(R.string.error_network_title, R.string.error_network_description)
    }

    /**
     * @inheritDoc
     */
    override fun onDataError() {
        val view: FullscreenErrorView = findViewById<FullscreenErrorView>(R.id.error_screen)!!
        // Differs from the network error only in the title and description strings shown.
        view.show(R.string.error_data_title, R.string.error_data_description)
    }

    override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) {
        // Intentionally does nothing on this screen.
    }
}
