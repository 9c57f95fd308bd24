/*
 * Koin definition for the rx2 IConnectivityObservable: it builds a new rx2 ConnectivityObservable
 * from the application context of the Android application registered with Koin.
 */
package com.sylerio.guacamole

import com.global.guacamole.network.rx2.IConnectivityObservable
import com.sylerio.guacamole.network.rx2.ConnectivityObservable
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityObservableContextDefinition : (Scope, DefinitionParameters) -> IConnectivityObservable {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IConnectivityObservable {
        // Throws if Koin was started without an Android context.
        val context = scope.androidApplication()
        return ConnectivityObservable(context.applicationContext)
    }
}
