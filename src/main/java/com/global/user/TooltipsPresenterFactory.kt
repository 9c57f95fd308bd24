/*
 * Builds a TooltipsPresenter from one caller-supplied origin-screen lambda and two scope-resolved
 * services.
 */
package com.global.user

import com.global.user.presenters.TooltipsPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TooltipsPresenterFactory : Function2<Scope, DefinitionParameters, TooltipsPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TooltipsPresenter {
        // Destructured by position: the first definition parameter must be the origin screen
        // supplier, a () -> String, and it is read before the scope lookups.
        val (getOriginScreen: () -> String) = parameters
        return with(scope) {
            TooltipsPresenter(
                getOriginScreen = getOriginScreen,
                globalConfigInteractor = get(),
                analytics = get()
            )
        }
    }
}
