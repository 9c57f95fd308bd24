/*
 * Turns a Koin scope into an ISocialLoginHandler by resolving four collaborators, among them a
 * missing-info handler, from that scope. It is written as a function type but behaves like the
 * other definitions.
 */
package com.global.user

import com.global.user.gigya.GigyaSocialLoginHandler
import com.global.user.presenters.ISocialLoginHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition that builds the social login handler from the scope's dependencies.
@Suppress("UNUSED")
internal object SocialLoginHandlerDefinition : (Scope, DefinitionParameters) -> ISocialLoginHandler {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): ISocialLoginHandler {
    // The definition parameters are ignored here too; every dependency, including
    // missingInfoHandler, must already be bound in the scope or this call fails.
    return GigyaSocialLoginHandler(
      signInUserModel = scope.get(),
      gigyaApi = scope.get(),
      errorConverter = scope.get(),
      missingInfoHandler = scope.get()
    )
  }
}
