/*
 * On each activity start, fetches the failed radio and podcast episode downloads from the
 * downloads model and retries every episode in the first list each stream emits. Both
 * subscriptions share one CompositeDisposable, which onStop clears. If the activity stops before a
 * list arrives, that pending retry is cancelled.
 */
package com.sylerio.guacamole.behaviors

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.types.Logger
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.get

class RetryFailedDownloadsBehavior : AbstractActivityBehavior(), KoinComponent {

    /**
     * LazyThreadSafetyMode.NONE means the Koin lookup runs on first use without any locking.
     */
    private val downloadsModel: IDownloadsModel by lazy(LazyThreadSafetyMode.NONE) { get<IDownloadsModel>() }

    private val compositeDisposable = CompositeDisposable()

    override fun onStart(lifecycleable: IBehaviorActivity) {
        // Each element of the first emitted list goes to retryDownloadEpisode, so a list of three
        // failed radio episodes causes three retry calls, and any later lists are ignored.
        compositeDisposable.add(
            downloadsModel.getFailedEpisodesDownloads(ShowType.RADIO)
                .take(1) //it will retry failed downloads once
                .flatMapIterable { it }
                .subscribe {
                    downloadsModel.retryDownloadEpisode(it)
                }
        )

        // The podcast stream is a separate subscription, so its retries do not wait for the radio
        // list, and the radio list does not wait for it.
        compositeDisposable.add(
            downloadsModel.getFailedEpisodesDownloads(ShowType.PODCAST)
                .take(1) //it will retry failed downloads once
                .flatMapIterable { it }
                .subscribe {
                    downloadsModel.retryDownloadEpisode(it)
                }
        )
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        // Clearing disposes the current subscriptions but keeps the CompositeDisposable usable,
        // so later onStart calls subscribe and retry again.
        compositeDisposable.clear()
    }

    companion object {

        private val LOG = Logger.create(RetryFailedDownloadsBehavior::class)
    }
}
