/*
 * Writes the shared static injector state held in InjectorProvider: the main, background and
 * foreground components, the brand component factory, and a map from activity hash code to brand.
 */
package com.sylerio.guacamole.injection

import com.global.guacamole.brand.Brand
import com.global.guacamole.types.Mapper
import com.sylerio.guacamole.injection.components.BrandComponent
import com.sylerio.guacamole.injection.components.ForegroundComponent
import com.sylerio.guacamole.injection.components.MainComponent

object InjectorSetter {
    fun setMainComponent(mainComponent: MainComponent) {
        InjectorProvider.sMainInjector = mainComponent
        // The background injector is derived from the main component, so setting main replaces
        // both.
        InjectorProvider.sBackgroundInjector = mainComponent.createAudioComponent()
    }

    fun setForegroundComponent(foregroundComponent: ForegroundComponent) {
        InjectorProvider.sForegroundInjector = foregroundComponent
    }

    fun setActivityBrand(activityHashCode: Int, brand: Brand) {
        InjectorProvider.sActivityBrands.put(activityHashCode, brand)
    }

    fun removeActivityBrand(activityHashCode: Int) {
        InjectorProvider.sActivityBrands.remove(activityHashCode)
    }

    fun setBrandComponentFactory(brandComponentFactory: Mapper<Brand, BrandComponent>) {
        InjectorProvider.sBrandComponentFactory = brandComponentFactory
    }

    /**
     * Only main, the factory and cached brand injectors are reset; foreground, background and
     * activity brands keep their values.
     */
    fun clear() {
        InjectorProvider.sMainInjector = null
        InjectorProvider.sBrandComponentFactory = null
        InjectorProvider.sBrandInjectors.clear()
    }
}
