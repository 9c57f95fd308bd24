/*
 * Turns a Koin scope into an IEmailSignInHandler by resolving the Gigya-backed handler's three
 * collaborators from that scope. The definition parameters are never read, so the result depends
 * only on what the scope has registered.
 */
package com.global.user

import com.global.user.gigya.GigyaEmailSignInHandler
import com.global.user.presenters.IEmailSignInHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition that builds the email sign-in handler from the scope's dependencies.
@Suppress("UNUSED")
internal object EmailSignInHandlerDefinition : Function2<Scope, DefinitionParameters, IEmailSignInHandler> {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): IEmailSignInHandler {
    // Each scope.get() infers its type from the named constructor parameter, so a missing binding
    // fails when the handler is resolved rather than at compile time.
    return GigyaEmailSignInHandler(
      signInUserModel = scope.get(),
      gigyaApi = scope.get(),
      errorConverter = scope.get()
    )
  }
}
