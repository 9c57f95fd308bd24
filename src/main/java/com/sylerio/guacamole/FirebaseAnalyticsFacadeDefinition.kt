/*
 * Supplies FirebaseAnalyticsFacade from the main injector, with the return type inferred from that
 * getter. Koin keeps the first result as the single.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseAnalyticsFacadeDefinition : (Scope, DefinitionParameters) -> FirebaseAnalyticsFacade {
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        InjectorProvider.getMainInjector().getFirebaseAnalyticsFacade()
}
