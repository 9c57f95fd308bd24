/*
 * Reads and writes the user's My Radio compliance acceptance flag held in preferences, handing out
 * that preference's own Observable for watching it.
 */
package com.global.guacamole

import com.global.guacamole.storage.UserPreferences
import io.reactivex.Observable

class MyRadioComplianceModel(private val preferences: UserPreferences) {

    fun getHasAcceptedComplianceObservable(): Observable<Boolean> {
        return preferences.myRadioCompliance.observable
    }

    fun setAcceptedMyRadioCompliance(accepted: Boolean) {
        preferences.myRadioCompliance.put(accepted)
    }
}
