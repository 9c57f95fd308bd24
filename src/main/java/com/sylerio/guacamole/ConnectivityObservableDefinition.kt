/*
 * Koin definition for the non-rx2 IConnectivityObservable that constructs a new network
 * ConnectivityObservable from the Koin-registered Android application's context, leaving scope and
 * parameters unused.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.network.ConnectivityObservable
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityObservableDefinition : (Scope, DefinitionParameters) -> com.global.guacamole.network.IConnectivityObservable {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): com.global.guacamole.network.IConnectivityObservable {
        return ConnectivityObservable(scope.androidApplication().applicationContext)
    }
}
