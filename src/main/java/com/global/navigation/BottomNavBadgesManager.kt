/*
 * Produces a live badge count for the library tab by summing the count field of catch-up show
 * summaries, adding subscribed podcast counts only while the podcast subscription flag is on. The
 * flag stream is converted with LATEST backpressure and flat-mapped into either a combined stream
 * of both DAO flowables or the catch-up stream alone. Every emission recomputes the whole sum
 * rather than adjusting a running total.
 */
package com.global.navigation

import com.global.configuration.featureflag.Feature
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.schedule.utils.EpisodeUtils
import com.global.db.CatchupShowSummary
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.podcast.PodcastsDao
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

interface BottomNavBadgesManager {
    fun getMyLibraryBadgeObservable(): Flowable<Int>

    class Impl(
        private val catchupShowsDao: CatchupShowsDao,
        private val podcastsDao: PodcastsDao,
        private val featureFlagProvider: FeatureFlagProvider
    ) : BottomNavBadgesManager {
        override fun getMyLibraryBadgeObservable(): Flowable<Int> {
            // A fresh DAO flowable is built on each call, using DAYS_TO_EXPIRE as the expiry
            // window for which shows count.
            val catchupFlowable = catchupShowsDao.loadMyLibraryShowsAsFlowable(EpisodeUtils.DAYS_TO_EXPIRE)
            return getTotalNotificationCount(featureFlagProvider, catchupFlowable)
        }

        private fun getTotalNotificationCount(
            featureFlagProvider: FeatureFlagProvider,
            catchUpNotificationFlowable: Flowable<List<CatchupShowSummary>>
        ): Flowable<Int> {
            return featureFlagProvider.isEnabled(Feature.PODCAST_SUBSCRIPTION).toFlowable(BackpressureStrategy.LATEST)
                .flatMap {
                    if (it) {
                        // combineLatest waits until both sources have emitted once, then re-sums
                        // whenever either list changes; for example, catch-up counts 2 and 3 plus
                        // podcast count 4 give 9.
                        podcastsDao.loadSubscribedShowsAsFlowable().let { podcastFlowable ->
                            Flowables.combineLatest(
                                catchUpNotificationFlowable,
                                podcastFlowable,
                                { catchUpNotifications, podcastNotifications ->
                                    catchUpNotifications.sumBy { catchUpNotification ->
                                        catchUpNotification.count
                                    } + podcastNotifications.sumBy { podcastNotification ->
                                        podcastNotification.count
                                    }
                                })
                        }
                    } else {
                        // With the flag off, only catch-up counts are summed, and an empty list
                        // yields 0.
                        catchUpNotificationFlowable.map { summaries ->
                            summaries.sumBy { notification ->
                                notification.count
                            }
                        }
                    }
                }
        }
    }
}
