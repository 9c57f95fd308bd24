/*
 * Wraps the account lookup in one lazily built RxJava Maybe that either emits the parsed
 * UserAccountDetails or fails with an error built by the converter. A callback success with an
 * account is parsed by GigyaLocalAccountHelper, and a success with no account is handled as an
 * error. Errors whose code is in UNAUTHORIZED_USER_ERRORS become PermissionDeniedError, and all
 * other failures become a plain Throwable.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.global.user.gigya.error.IAccountInfoErrorConverter
import com.global.user.models.PermissionDeniedError
import io.reactivex.Maybe

class GigyaGetAccountInfoHandler(
    private val gigyaApi: IGigyaApi,
    private val errorConverter: IAccountInfoErrorConverter
) : IGetAccountInfoHandler {

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaGetAccountInfoHandler::class.java)
    }

    /**
     * The property getter would otherwise compile to getUserInfoMaybe(), which has the same JVM
     * signature as the overridden method below, so it is renamed.
     */
    @get:JvmName("lazyUserInfoMaybe")
    private val userInfoMaybe: Maybe<UserAccountDetails> by lazy {
        // Maybe.create is cold, so lazy caches only the Maybe object and each subscriber triggers
        // its own getAccount call.
        Maybe.create<UserAccountDetails> { maybe ->
            gigyaApi.getAccount(object : GigyaCallback<GigyaAccount?>() {
                override fun onSuccess(response: GigyaAccount?) {
                    LOG.d("getAccountInfo onSuccess: ${response?.toString()}")
                    if (response != null) {
                        maybe.onSuccess(GigyaLocalAccountHelper.parseGigyaAccount(response))
                    } else {
                        // A success with no account is reported as a failure with a null error, so
                        // the converter gets no error details.
                        onError(null)
                    }
                }

                override fun onError(error: GigyaError?) {
                    LOG.e("getAccountInfo onError: ${error?.toString()}")
                    if (error?.errorCode in UNAUTHORIZED_USER_ERRORS) {
                        // tryOnError skips the global RxJava error handler if the subscriber has
                        // already disposed.
                        maybe.tryOnError(PermissionDeniedError(
                            errorConverter.toError(SocialProvider.LOCAL, error).message))
                    } else {
                        maybe.tryOnError(Throwable(
                            errorConverter.toError(SocialProvider.LOCAL, error).message))
                    }
                }
            })
        }
    }

    override fun getUserInfoMaybe(): Maybe<UserAccountDetails> {
        return userInfoMaybe
    }

}
