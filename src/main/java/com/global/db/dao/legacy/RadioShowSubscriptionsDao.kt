/*
 * Reads every radio show subscription through Room as one-shot Single, most recently updated
 * first.
 */
package com.global.db.dao.legacy

import androidx.room.Dao
import androidx.room.Query
import com.global.db.RadioShowSubscription

import io.reactivex.Single

@Dao
interface RadioShowSubscriptionsDao {

    @Query("SELECT * FROM radio_show_subscriptions ORDER BY LAST_UPDATED DESC")
    fun loadSubscribedShows(): Single<List<RadioShowSubscription>>
}
