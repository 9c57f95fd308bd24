/*
 * Keeps one MyRadioForegroundComponent per Brand in a static map. On the first request for a
 * brand, it creates the component from that brand's injector with a fresh MyRadioForegroundModule.
 * Later requests return the cached component.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.sylerio.guacamole.injection.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

public class MyRadioInjectorProvider {

    private static final Map<Brand, MyRadioForegroundComponent> INJECTORS = new HashMap<>();

    public static MyRadioForegroundComponent getInjector(Brand brand) {
        return MapUtilsKt.putIfAbsent(INJECTORS, brand, () -> InjectorProvider.getBrandInjector(brand)
                .createMyRadioForegroundComponent(new MyRadioForegroundModule()));
    }
}
