/*
 * Saves edited account details, either through a callback or as an Observable. Both overloads take
 * the edited copy first and the loaded account second.
 */
package com.global.user.gigya

import com.global.guacamole.data.signin.UserAccountDetails
import io.reactivex.Observable

/**
 * accountDetails is the account as loaded, detailsToUpdate the edited copy.
 */
interface ISetAccountInfoHandler {
    fun updateUserAccountDetails(detailsToUpdate: UserAccountDetails, accountDetails: UserAccountDetails,
                                 listener: UserAccountDetailsUpdateListener)

    fun updateUserAccountDetails(detailsToUpdate: UserAccountDetails,
                                 accountDetails: UserAccountDetails): Observable<UserAccountDetails>
}
