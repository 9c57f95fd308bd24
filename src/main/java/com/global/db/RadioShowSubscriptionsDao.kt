/*
 * Room DAO loading every radioShowSubscriptions row once as a list.
 */
package com.global.db

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Single

@Dao
interface RadioShowSubscriptionsDao {

    @Query("SELECT * FROM radioShowSubscriptions")
    fun loadSubscribedShows(): Single<List<RadioShowSubscription>>
}
