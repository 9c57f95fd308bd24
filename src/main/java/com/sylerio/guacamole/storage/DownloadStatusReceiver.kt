/*
 * Handles DownloadManager broadcasts. When a download completes, it reads the download's status,
 * stores that state in the database, and for finished downloads loads the saved episode, records
 * podcast analytics and posts a notification. When a download notification is clicked, it opens
 * the main screen on My Library with the show's downloads screen stacked on top. Both paths build
 * that back stack through createShowMyDownloadsIntent. Database and DownloadManager work runs on
 * the io scheduler, while the notification and activity launch run on the main thread.
 */
package com.sylerio.guacamole.storage

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.global.core.analytics.AnalyticsLogger
import com.global.core.download.DownloadingStatus
import com.global.db.CompletedDownload
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.brand.Brand
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.podcasts.PodcastsAnalytics
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java8.util.Optional
import org.koin.java.KoinJavaComponent
import java.io.Serializable

/**
 * Dependencies come from Koin on first use, because the system builds the receiver
 * itself and nothing can be passed in through a constructor.
 */
class DownloadStatusReceiver : BroadcastReceiver() {
    private val episodeDao: PodcastsDao by KoinJavaComponent.inject(PodcastsDao::class.java)
    private val podcastsAnalytics: PodcastsAnalytics by KoinJavaComponent.inject(PodcastsAnalytics::class.java)
    private val analyticsLogger: AnalyticsLogger by KoinJavaComponent.inject(AnalyticsLogger::class.java)
    private val downloadManagerHelper: DownloadManagerHelper by KoinJavaComponent.inject(DownloadManagerHelper::class.java)

    /**
     * A null action and any action other than the two DownloadManager ones are ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Optional.ofNullable(intent.action)
            .ifPresent { action ->
                when (action) {
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE -> onDownloadComplete(context, intent)
                    DownloadManager.ACTION_NOTIFICATION_CLICKED -> onDownloadNotificationClicked(context, intent)
                }
            }
    }

    private fun onDownloadComplete(context: Context, intent: Intent) {
        // If the extra is missing, the default 0L is looked up like any other id.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
        // The state is written to the database for every status that could be read, not only
        // finished ones. Only DONE goes on to load the episode, so an unreadable status or an
        // unfinished download ends the chain with no notification. If no episode row matches the
        // id, the Maybe completes empty and showCompleteNotification is never called.
        getDownloadState(downloadId)
            .filter(Optional<DownloadState>::isPresent)
            .map(Optional<DownloadState>::get)
            .doOnSuccess { downloadState -> updateDownloadStateInDb(downloadId, downloadState) }
            .filter { downloadState -> downloadState === DownloadState.DONE }
            .flatMap { loadRadioEpisodeDownload(downloadId) }
            .doOnSuccess { completedDownload ->
                if (completedDownload.showType === ShowType.PODCAST) {
                    // Analytics go out only for PODCAST show types. Other show types still get the
                    // notification below.
                    podcastsAnalytics.podcastDownloadCompleted(
                        completedDownload.showId,
                        completedDownload.episodeId,
                        completedDownload.duration
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { downloadedEpisode: CompletedDownload? ->
                showCompleteNotification(context, downloadedEpisode)
            }
            .subscribe()
    }

    /**
     * An error from the helper becomes an empty Optional instead of an error. The caller's
     * isPresent filter then drops it, and the database is left untouched.
     */
    private fun getDownloadState(downloadId: Long): Single<Optional<DownloadState>> {
        return downloadManagerHelper.buildDownloadingStatus(downloadId)
            .map(DownloadingStatus::downloadState)
            .map { downloadState -> Optional.of(downloadState) }
            .onErrorResumeNext(Single.just(Optional.empty<DownloadState>()))
    }

    private fun updateDownloadStateInDb(
        downloadId: Long,
        downloadState: DownloadState
    ) {
        episodeDao.updateDownloadState(downloadId, downloadState)
    }

    private fun loadRadioEpisodeDownload(downloadId: Long): Maybe<CompletedDownload> {
        return episodeDao.loadByDownloadId(downloadId)
    }

    private fun showCompleteNotification(context: Context, downloadedEpisode: CompletedDownload?) {
        // A null episode is reported as a logged exception instead of producing a notification.
        if (downloadedEpisode == null) {
            analyticsLogger.logException(Exception("Download complete but not found in database"))
            return
        }
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is checked and created before every notification, so the builder always gets
        // an id that exists on API 26 and above.
        val notification = NotificationCompat.Builder(context, initChannel(context))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(downloadedEpisode.episodeTitle)
            .setContentText(context.getString(R.string.download_progress_complete))
            .setAutoCancel(true)
            .setContentIntent(
                createShowMyDownloadsIntent(context, Optional.of(downloadedEpisode))
                    .getPendingIntent(
                        // Add a unique request code per object as part of this is used to match the extras.
                        // PendingIntent.getActivity ignores extras changes if the filter is unchanged.
                        downloadedEpisode.pkEpisodeId,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
            )
            .build()
        // The tag is the episode id and the numeric id is fixed at 3. A later notification for the
        // same episode replaces this one, while different episodes each keep their own.
        notificationManager.notify(downloadedEpisode.episodeId, 3, notification)
    }

    private fun initChannel(context: Context): String {
        // Below API 26 nothing is created and only the id is returned, which NotificationCompat
        // ignores on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (notificationManager != null) {
                var downloadsChannel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
                // Lock-screen visibility and badge settings are applied only when the channel is
                // first built. An existing channel is passed back to createNotificationChannel as
                // fetched.
                if (downloadsChannel == null) {
                    downloadsChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
                    )
                    downloadsChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    downloadsChannel.setShowBadge(true)
                }
                notificationManager.createNotificationChannel(downloadsChannel)
            }
        }
        return NOTIFICATION_CHANNEL_ID
    }

    private fun onDownloadNotificationClicked(context: Context, intent: Intent) {
        val clickedDownloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS)
        // Only a single clicked id gets an episode lookup. Zero or several ids open My Library
        // with no show extras.
        if (clickedDownloadIds != null && clickedDownloadIds.size == 1) {
            // observeOn comes before subscribeOn here, but the database query still runs on io and
            // doOnSuccess still runs on the main thread. If no row matches, nothing is launched.
            episodeDao.loadByDownloadId(clickedDownloadIds[0])
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { episodeDAO ->
                    val episodeDAOOptional = Optional.ofNullable(episodeDAO)
                    // startActivities launches the whole stack at once, with MainActivity under
                    // the show screen.
                    createShowMyDownloadsIntent(context, episodeDAOOptional)
                        .startActivities()
                }
                .subscribe()
        } else {
            val episodeDAOOptional = Optional.empty<CompletedDownload>()
            // Without a single clicked download there isn't an episode to link to.
            createShowMyDownloadsIntent(context, episodeDAOOptional)
                .startActivities()
        }
    }

    /**
     * The returned stack places MainActivity below MyDownloadsShowActivity, so pressing back from
     * the show screen lands in My Library. With an empty Optional, the show intent carries no
     * extras.
     */
    private fun createShowMyDownloadsIntent(context: Context, episodeDAOOptional: Optional<CompletedDownload>): TaskStackBuilder {
        // The flags are distinct single bits, so adding them gives the same value as combining
        // them with or.
        val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
            // Gets cleared and moved to the front.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val myDownloadsShowIntent = Intent(context, MyDownloadsShowActivity::class.java)
        episodeDAOOptional.ifPresent { episodeDAO: CompletedDownload ->
            val brand = Brand.valueOfRespectingRemovedStations(episodeDAO.brand)
            val showType = episodeDAO.showType
            val showId = episodeDAO.showId
            val showName = episodeDAO.episodeTitle
            // A null author is sent on as an empty string.
            val showAuthor = episodeDAO.showAuthor ?: ""
            val image = episodeDAO.episodeImage
            myDownloadsShowIntent.putExtras(
                MyDownloadsShowActivity.bundleArguments(
                    brand,
                    showType,
                    showId,
                    showName,
                    showAuthor,
                    image
                )
            )
        }

        // A PODCAST download maps to tab 1. Every other show type, and the case with no episode,
        // maps to tab 0.
        val selectTabId = episodeDAOOptional
            .map { item -> if (item.showType === ShowType.PODCAST) 1 else 0 }
            .orElse(0)
        // The cast to Serializable selects the Serializable overload of putExtra.
        mainActivityIntent.putExtra("navigation_intent", SectionLink(MainSection.MY_LIBRARY) as Serializable)
        // Select Podcasts, not the default owner Shows
        mainActivityIntent.putExtra("my_library_selected_tab", selectTabId)

        return TaskStackBuilder.create(context)
            .addNextIntent(mainActivityIntent)
            .addNextIntent(myDownloadsShowIntent)
    }

    /**
     * initChannel and the notification builder share the same channel id. The name is the label
     * the system shows for this channel in notification settings.
     */
    companion object {
        const val NOTIFICATION_CHANNEL_ID = "com.thisisaim.smoothradio.downloads"
        const val NOTIFICATION_CHANNEL_NAME = "Downloads"
    }
}
