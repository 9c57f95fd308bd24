/*
 * Koin definition that resolves a Context from the calling scope and constructs a new VersionUtils
 * from it, ignoring any definition parameters.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.core.VersionUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleVersionUtilsDefinition : (Scope, DefinitionParameters) -> VersionUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VersionUtils {
        val context = scope.get<Context>()
        return VersionUtils(context)
    }
}
