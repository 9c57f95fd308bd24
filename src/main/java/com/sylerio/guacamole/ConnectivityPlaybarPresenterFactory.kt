/*
 * Returns the foreground injector's presenter rather than building one, so the scope and
 * parameters are never read.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.ConnectivityPlaybarPresenter
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityPlaybarPresenterFactory: Function2<Scope, DefinitionParameters, ConnectivityPlaybarPresenter> {
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): ConnectivityPlaybarPresenter {
        // Each call asks InjectorProvider again, and no result is cached here.
        return InjectorProvider.getForegroundInjector().connectivityPlaybarPresenter
    }
}
