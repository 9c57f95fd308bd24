/*
 * Koin definition that builds a TelephonyIntentDispatcher from the Koin Android application's
 * applicationContext rather than a Context resolved from the scope, so the dispatcher holds the
 * application-level context.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.utils.TelephonyIntentDispatcher
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UtilsModuleTelephonyIntentDispatcherDefinition : (Scope, DefinitionParameters) -> TelephonyIntentDispatcher {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TelephonyIntentDispatcher {
        val context = scope.androidApplication().applicationContext
        return TelephonyIntentDispatcher(context)
    }
}
