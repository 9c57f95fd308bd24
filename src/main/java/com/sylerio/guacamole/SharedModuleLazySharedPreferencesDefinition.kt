package com.sylerio.guacamole

import android.content.SharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides the default SharedPreferences lazily, so they are only created on first access.
 */
object SharedModuleLazySharedPreferencesDefinition : (Scope, DefinitionParameters) -> Lazy<SharedPreferences> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Lazy<SharedPreferences> {
        // The provider runs only on the first read of value. With the default lazy mode, that
        // first read is synchronized across threads.
        return lazy(SharedModuleSharedPreferencesProvider(scope))
    }
}
