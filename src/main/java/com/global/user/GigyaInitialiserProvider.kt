/*
 * Creates GigyaInitialiser.Impl from the Application fetched from the scope, so Koin must hold an
 * Application instance before this is first resolved.
 */
package com.global.user

import android.app.Application
import com.global.user.gigya.GigyaInitialiser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GigyaInitialiserProvider : (Scope, DefinitionParameters) -> GigyaInitialiser {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GigyaInitialiser =
            GigyaInitialiser.Impl(
                    scope.get<Application>()
            )
}
