/*
 * Builds a Koin module whose declarations come from an AppModuleBuilder holding the given
 * CastContext.
 */
package com.sylerio.guacamole

import com.google.android.gms.cast.framework.CastContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal object AppModuleFactory : (CastContext) -> Module {

    override fun invoke(castContext: CastContext) = module(moduleDeclaration = AppModuleBuilder(castContext))
}
