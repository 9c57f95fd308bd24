/*
 * Koin definition that forwards the file utilities held by the main injector into the Koin graph;
 * the scope and parameters go unused.
 */
package com.sylerio.guacamole

import com.global.core.IFileUtils
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleFileUtilsDefinition : (Scope, DefinitionParameters) -> IFileUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IFileUtils {
        return InjectorProvider.getMainInjector().fileUtils
    }
}
