/*
 * Fragment base that reads a Brand from its arguments on attach and looks up the matching brand
 * injector, exposing both to subclasses. Both getters return null before onAttach.
 */
package com.sylerio.guacamole.brand;

import android.content.Context;

import com.global.core.behavioral.fragment.BehaviorFragment;
import com.global.guacamole.brand.Brand;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.injection.components.BrandComponent;

public class BrandFragment extends BehaviorFragment {

    public static final String BRAND_ARGUMENT_KEY = "brand";

    private Brand mBrand;

    private BrandComponent mInjector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must hold a Brand under BRAND_ARGUMENT_KEY; a fragment created without
        // arguments fails here with a NullPointerException.
        mBrand = (Brand) getArguments().getSerializable(BRAND_ARGUMENT_KEY);
        mInjector = InjectorProvider.getBrandInjector(mBrand);
    }

    protected Brand getBrand() {
        return mBrand;
    }

    protected BrandComponent getInjector() {
        return mInjector;
    }

}
