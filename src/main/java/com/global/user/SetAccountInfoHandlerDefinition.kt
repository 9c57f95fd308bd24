/*
 * Turns a Koin scope into an ISetAccountInfoHandler by resolving four collaborators, including a
 * Gson instance, from that scope. The definition parameters go unused, so nothing per-call reaches
 * the handler.
 */
package com.global.user

import com.global.user.gigya.GigyaSetAccountInfoHandler
import com.global.user.gigya.ISetAccountInfoHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition that builds the account info handler from the scope's dependencies.
@Suppress("UNUSED")
internal object SetAccountInfoHandlerDefinition : Function2<Scope, DefinitionParameters, ISetAccountInfoHandler> {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): ISetAccountInfoHandler {
    // All four arguments come from the same scope passed to invoke; each one must have a binding
    // there or resolution throws before the handler is built.
    return GigyaSetAccountInfoHandler(
      gson = scope.get(),
      gigyaApi = scope.get(),
      errorConverter = scope.get(),
      signInUserModel = scope.get()
    )
  }
}
