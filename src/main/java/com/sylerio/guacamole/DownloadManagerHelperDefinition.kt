/*
 * Koin definition that ignores scope and parameters and returns the main injector's
 * downloadManagerHelper, so Koin hands out that object instead of constructing its own.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.storage.DownloadManagerHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadManagerHelperDefinition : (Scope, DefinitionParameters) -> DownloadManagerHelper {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadManagerHelper {
        return InjectorProvider.getMainInjector().downloadManagerHelper
    }
}
