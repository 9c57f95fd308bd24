/*
 * Caches one LiveForegroundComponent per Brand in a static map. On the first request for a brand,
 * it builds the component from that brand's injector with a new LiveForegroundModule.
 */
package com.sylerio.guacamole.live.injection;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.sylerio.guacamole.injection.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

public class LiveInjectorProvider {

    private static final Map<Brand, LiveForegroundComponent> INJECTORS = new HashMap<>();

    public static LiveForegroundComponent getInjector(Brand brand) {
        return MapUtilsKt.putIfAbsent(INJECTORS, brand, () -> InjectorProvider.getBrandInjector(brand)
                .createLiveForegroundComponent(new LiveForegroundModule()));
    }
}
