/*
 * Completes a pending registration through the Gigya API and turns the reply into user account
 * details. finaliseRegistration sends the token, and the callback parses the response into a
 * GigyaAccount. It stores that account's session through saveSession and only then maps the
 * account for the success callback. Any failure ends in the error callback.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse

abstract class GigyaAccountCreator(private val gigyaApi: IGigyaApi) {
  companion object {
    private val LOG = Logger.FACTORY.create("GIG-", GigyaAccountCreator::class.java)
  }

  fun finaliseRegistration(regToken: String, success: (UserAccountDetails) -> Unit, error: (GigyaError?) -> Unit) {
    val params = mapOf("regToken" to regToken)
    gigyaApi.sendRequest("accounts.finalizeRegistration", params, finalizeCallback(success, error))
  }

  private fun finalizeCallback(success: (UserAccountDetails) -> Unit, error: (GigyaError?) -> Unit) =
    object : GigyaCallback<GigyaApiResponse>() {
      override fun onSuccess(response: GigyaApiResponse?) {
        LOG.d("Success on finalize registration: ${response?.asJson()}")
        val account = response?.parseTo(GigyaAccount::class.java)
        // A missing account or missing session both reach error(null), so callers must accept a
        // null error as well as a Gigya one.
        if (account != null) saveSession(account.sessionInfo, { success(GigyaLocalAccountHelper.parseGigyaAccount(account)) }, { error(null) }) else error(null)
      }

      override fun onError(response: GigyaError?) {
        LOG.e("Failed to finalize registration. Error code: ${response?.errorCode}, Message: ${response?.localizedMessage}, Data: ${response?.data}")
        // Gigya failures pass the SDK error object through unchanged.
        error(response)
      }
    }

  /**
   * setSession runs before success, so the session is stored by the time success runs; a null
   * session skips both.
   */
  internal fun saveSession(session: SessionInfo?, success: () -> Unit, error: () -> Unit) {
    if (session != null) {
      gigyaApi.setSession(session)
      success()
    } else {
      error()
    }
  }
}
