/*
 * Koin definition that resolves a Context from the calling scope and constructs a new
 * InstallationIdProvider from it on each call, ignoring any definition parameters.
 */
package com.sylerio.guacamole

import android.content.Context
import com.sylerio.guacamole.analytics.InstallationIdProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleInstallationIdProviderDefinition : (Scope, DefinitionParameters) -> InstallationIdProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallationIdProvider {
        val context = scope.get<Context>()
        return InstallationIdProvider(context)
    }
}
