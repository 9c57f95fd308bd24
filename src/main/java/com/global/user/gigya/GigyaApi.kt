/*
 * Wraps one Gigya SDK client for login, registration, session and account calls. The constructor
 * runs the initialiser before fetching the typed client instance. createParams builds the request
 * maps for the login and registration calls, adding the configured registration source and session
 * expiry. The getAccount calls always ask for the extra phone profile field.
 */
package com.global.user.gigya

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.session.SessionInfo
import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.user.R

class GigyaApi(gigyaInitialiser: GigyaInitialiser, private val featuresConfigModel: IFeaturesConfigModel,
               private val resourceProvider: IResourceProvider) : IGigyaApi {

  private val gigyaApi: Gigya<GigyaAccount>

  /**
   * Initialisation runs first, so the client instance is fetched only after the initialiser's
   * setup.
   */
  init {
    gigyaInitialiser.initialise()
    gigyaApi = Gigya.getInstance(GigyaAccount::class.java)
  }

  override fun login(email: String, password: String, callback: GigyaLoginCallback<GigyaAccount?>) {
    // regSource is false here, so password login omits the registration source, while social login
    // and register include it.
    gigyaApi.login(createParams(email = email, password = password, regSource = false), callback)
  }

  override fun socialLogin(provider: SocialProvider, callback: GigyaLoginCallback<GigyaAccount?>) {
    gigyaApi.login(provider.gigyaValue, createParams(), callback)
  }

  override fun register(email: String, password: String, account: Map<String, Any?>, callback: GigyaLoginCallback<GigyaAccount?>) {
    // Account entries are merged first and regSource is put afterwards, so an account map holding
    // "regSource" is overridden by the resource string.
    gigyaApi.register(email, password, createParams(account = account), callback)
  }

  override fun setSession(sessionInfo: SessionInfo) {
    gigyaApi.setSession(sessionInfo)
  }

  override fun setAccount(params: Map<String, Any?>, callback: GigyaCallback<GigyaAccount?>) {
    gigyaApi.setAccount(params, callback)
  }

  override fun getAccount(callback: GigyaCallback<GigyaAccount?>) {
    gigyaApi.getAccount(addPhoneField(), callback)
  }

  override fun getAccount(params: Map<String, Any?>, callback: GigyaCallback<GigyaAccount?>) {
    gigyaApi.getAccount(addPhoneField(params), callback)
  }

  override fun sendRequest(api: String, params: Map<String, Any?>, callback: GigyaCallback<GigyaApiResponse>) {
    gigyaApi.send(api, params, callback)
  }

  override fun logout() {
    gigyaApi.logout()
  }

  /**
   * Example: createParams(email = "a", password = "p", regSource = false) gives loginID "a" and
   * password "p", plus sessionExpiration only when the config flag is set.
   */
  private fun createParams(email: String? = null, password: String? = null, account: Map<String, Any?>? = null, regSource: Boolean = true) = mutableMapOf<String, Any?>().apply {
    email?.let {
      put("loginID", it)
    }
    password?.let {
      put("password", it)
    }
    account?.let {
      putAll(it)
    }
    if (regSource) {
      put("regSource", resourceProvider.getString(R.string.gigya_regsrc))
    }
    // The expiry value is sent only when configuration marks it as non-default; otherwise the
    // SDK's own expiry applies.
    if (featuresConfigModel.isNotDefaultGigyaSessionExpire) {
      put("sessionExpiration", featuresConfigModel.gigyaSessionExpireValue)
    }
  }

  /**
   * toMutableMap copies the caller's map, so it is left unchanged; any caller value for
   * extraProfileFields is replaced with "phones".
   */
  private fun addPhoneField(params: Map<String, Any?>? = null) = (params?.toMutableMap() ?: mutableMapOf()).apply {
    put("extraProfileFields", "phones")
  }
}
