/*
 * Fills the show detail header layout from a ShowHeaderItem: title, author, description, and an
 * image that gets its shared-element transition name. The subscribe button follows the
 * PODCAST_SUBSCRIPTION feature flag. Each flag emission shows or hides the button. switchMap then
 * swaps in either its click stream or a silent one. Clicks reach the shared subscribeClicks
 * subject as the show id only while the flag is on.
 */
package com.global.podcasts.views.showdetail

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import com.global.configuration.featureflag.Feature
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.utils.view.load
import com.global.podcasts.R
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_show_detail_header.view.*

class ShowHeaderViewHolder(parent: ViewGroup,
                           private val subscribeClicks: PublishSubject<String>,
                           private val featureFlagProvider: FeatureFlagProvider) :
    ShowViewHolder(parent, R.layout.view_show_detail_header) {

    // Holds the flag subscription from the latest bind so the next bind can replace it.
    private var flagDisposable: Disposable? = null

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is ShowHeaderItem) {
            itemView.show_title.text = item.title
            itemView.show_author.text = item.author
            itemView.show_description.setText(item.description)
            ViewCompat.setTransitionName(itemView.show_image, item.imageTransitionName)
            itemView.show_image.load(item.imageUrl)

            // Dropping the old subscription first stops a recycled holder from reporting clicks
            // for an item it no longer shows.
            flagDisposable?.dispose()
            flagDisposable = featureFlagProvider
                .isEnabled(Feature.PODCAST_SUBSCRIPTION)
                .doOnNext { enabled ->
                    itemView.subscribe_button.isGone = !enabled
                }
                .switchMap { enabled ->
                    if (enabled) {
                        // The id comes from the item captured in this bind, so each click reports
                        // the show currently bound.
                        itemView.subscribe_button.clicks()
                            .map { item.id }
                    } else {
                        // never() emits nothing and never ends, so while the flag is off no clicks
                        // pass and the outer subscription stays open.
                        Observable.never()
                    }
                }
                .subscribe(
                    { subscribeClicks.onNext(it) },
                    { subscribeClicks.onError(it) },
                    { subscribeClicks.onComplete() }
                )

            itemView.show_description.isGone = !item.hasData
        }
    }
}
