/*
 * Declares the sign-in account contract: reactive streams of sign-in state and account details,
 * token retrieval, sign-out, password change and teardown through dispose.
 */
package com.global.user.models

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.ChangePasswordListener

import io.reactivex.Observable
import io.reactivex.Single

import java8.util.Optional

interface ISignInUserModel {

    fun shouldShowSignInGate(): Boolean

    fun setUserDetails(accountDetails: UserAccountDetails)

    fun getSignInStateObservable(): Observable<SignInState>

    fun getSignedInAccountObservable(): Observable<Optional<UserAccountDetails>>

    fun getUserAccountDetailObservable(): Observable<UserAccountDetails>

    fun isSignedIn(): Boolean

    fun signout()

    /**
     * The result is reported through the listener rather than returned, and
     * ChangePasswordPresenter reacts to its onSuccess and onUpdateFailed callbacks.
     */
    fun changePassword(oldPassword: String, newPassword: String, changePasswordListener: ChangePasswordListener)

    fun getGigyaToken(): Single<String>

    fun getAccountLinkingToken(): Observable<String>

    fun dispose()

    fun changeBrazeUser(userId: String)
}
