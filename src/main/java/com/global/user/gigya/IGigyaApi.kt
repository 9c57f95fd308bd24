/*
 * Declares the Gigya calls that the sign-in and account handlers use; every method returns Unit
 * and reports its result through the given SDK callback.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.session.SessionInfo
import com.global.user.models.IRemoteLogoutHandler

/**
 * API to make remote calls to Gigya.
 */
interface IGigyaApi : IRemoteLogoutHandler {
    fun login(
        email: String,
        password: String,
        callback: GigyaLoginCallback<GigyaAccount?>
    )

    /**
     * Also serves as the IRemoteLogoutHandler logout, so an IGigyaApi can be passed where that
     * handler is expected.
     */
    override fun logout()

    fun register(
        email: String,
        password: String,
        account: Map<String, Any?>,
        callback: GigyaLoginCallback<GigyaAccount?>
    )

    fun socialLogin(
        provider: SocialProvider,
        callback: GigyaLoginCallback<GigyaAccount?>
    )

    fun getAccount(callback : GigyaCallback<GigyaAccount?>)

    /**
     * The params form lets callers add fields such as regToken, as the social login flow does for
     * pending registrations.
     */
    fun getAccount(params : Map<String, Any?>,
                   callback: GigyaCallback<GigyaAccount?>)

    fun setAccount(params : Map<String, Any?>,
                   callback : GigyaCallback<GigyaAccount?>)

    fun setSession(sessionInfo: SessionInfo)

    fun sendRequest(api: String,
                    params: Map<String, Any?>,
                    callback: GigyaCallback<GigyaApiResponse>)
}
