/*
 * Base activity that settles on one Brand in onCreate, themes itself from it and builds a
 * brand-scoped injector. The brand comes from intent extras first, then saved state, then the
 * build default. It is assigned before setTheme and setupInjector, which both read it. The brand
 * is saved to the instance-state bundle and restored from it.
 */
package com.sylerio.guacamole.brand

import android.os.Bundle
import com.global.configuration.style.BrandThemeResolver
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.view.PlaybarActivity
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IView
import com.global.guacamole.utils.kotlin.map
import com.sylerio.guacamole.BuildConfig
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.injection.InjectorSetter
import com.sylerio.guacamole.injection.components.BrandComponent
import org.koin.android.ext.android.inject

abstract class BrandActivity : PlaybarActivity(), IView {

    companion object {
        const val BRAND_STATE_KEY = "brand"
        /**
         * Equals BRAND_STATE_KEY, so brandFromIntentOrSavedState can read saved state with this
         * key; keep the two keys equal.
         */
        const val BRAND_EXTRA_KEY = "brand"
        const val BRAND_STATION_ID_EXTRA_KEY = "station_id"
    }

    protected lateinit var injector : BrandComponent
        private set
    lateinit var brand : Brand

    val messageBus: IMessageBus by inject()

    /**
     * The lambda defers reading messageBus until the behavior calls it, rather than resolving the
     * injection during construction.
     */
    init {
        addBehavior(MessageBehavior({messageBus}, R.id.content_coordinator))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brand = brandFromIntentOrSavedState(savedInstanceState)
        setTheme(BrandThemeResolver.getTheme(brand))
        setupInjector()
    }

    override fun onDestroy() {
        InjectorSetter.removeActivityBrand(this.compatActivity.hashCode())
        super.onDestroy()
    }

    override fun onSaveInstanceState(state: Bundle) {
        state.putSerializable(BRAND_STATE_KEY, brand)
        super.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Only a present key holding a Brand replaces the brand set in onCreate; a missing or
        // mistyped value keeps it.
        val map : Brand? = savedInstanceState.takeIf { it.containsKey(BRAND_STATE_KEY) }?.map { it.getSerializable(BRAND_STATE_KEY) as? Brand }
        map?.let { brand = it }
    }


    private fun brandFromIntentOrSavedState(savedInstanceState: Bundle?) : Brand {

        // precedence to brand from intent extras
        val intentsModelId: Brand? = intent.extras?.takeIf { it.containsKey(BRAND_EXTRA_KEY) }?.map { it.getSerializable(BRAND_EXTRA_KEY) as? Brand }

        // second check saved state if no intent value
        val brand = if (intentsModelId != null) {
            intentsModelId
        } else {
            savedInstanceState?.getSerializable(BRAND_EXTRA_KEY) as? Brand
        }

        // With no extra and no saved value, for example a plain first launch, the build's default
        // brand is used.
        return brand ?: BuildConfig.DEFAULT_BRAND
    }

    /**
     * Needs brand to be assigned first; the injector is looked up for it, and its entry is keyed
     * by this activity's hash code.
     */
    private fun setupInjector() {
        injector = InjectorProvider.getBrandInjector(brand)
        InjectorSetter.setActivityBrand(this.hashCode(), brand)
        injector.inject(this)
    }


}
