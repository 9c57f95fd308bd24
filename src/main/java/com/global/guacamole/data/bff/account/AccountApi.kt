/*
 * Retrofit endpoint that posts a station with an Authorization header to the account-linking path
 * and emits the returned token as an Observable.
 */
package com.global.guacamole.data.bff.account

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountApi {

    @POST("account-linking/alexa/token")
    fun accountLinkingToken(
        @Header("Authorization") gigyaToken: String,
        @Body body: AccountLinkingBody
    ): Observable<AccountLinkingResponse>
}
