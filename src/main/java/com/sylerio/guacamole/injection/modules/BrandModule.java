/*
 * Keeps the Brand passed in at construction and provides it, plus a new DefaultBrandProvider, once
 * per BrandScope component.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.brand.BrandProvider;
import com.global.guacamole.injection.scopes.BrandScope;
import com.sylerio.guacamole.brand.DefaultBrandProvider;

import dagger.Provides;

@dagger.Module
public class BrandModule {

	private final Brand mBrand;

	public BrandModule(Brand brand) {
		mBrand = brand;
	}

	@Provides
	@BrandScope
	Brand provideBrand() {
		return mBrand;
	}

	/**
	 * Ignores mBrand; the scope keeps one provider per component.
	 */
	@Provides
	@BrandScope
	BrandProvider provideBrandProvider() {
		return new DefaultBrandProvider();
	}
}
