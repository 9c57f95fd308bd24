package com.sylerio.guacamole.behaviors.navigation

import androidx.fragment.app.Fragment
import com.global.brandhub.BrandHubEffects
import com.global.catchup.views.brands.CatchUpBrandsEffects
import com.global.catchup.views.episodedetail.CatchUpEpisodeFragment
import com.global.catchup.views.schedule.ScheduleEffects
import com.global.catchup.views.schedule.ScheduleFragment
import com.global.catchup.views.scheduleday.ScheduleDayFragment
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.itemlist.ItemListFragment
import com.global.myradio.views.MyRadioFragment
import com.global.playlists.views.detail.PlaylistDetailFragment
import com.global.podcasts.views.episodedetail.PodcastEpisodeFragment
import com.global.podcasts.views.showdetail.ShowDetailFragment
import com.global.webviews.WebViewFragment
import com.sylerio.guacamole.main.views.MainFragmentFactory

/**
 * Maps a link to the fragment that displays it; links with no fragment mapping give null, and the
 * caller decides whether that is an error.
 */
class LinkFragmentFactory(private val mainFragmentFactory: MainFragmentFactory) {

    companion object {
        private const val ORIGIN_CATCHUP = "catchup"
        private const val ORIGIN_BRANDHUB = "brandhub"
    }

    /**
     * isRoot marks a fragment that starts a tab's context rather than stacking on the current one;
     * only SectionLink sets it.
     */
    data class FragmentWrapper(
            val fragment: Fragment,
            val isRoot: Boolean = false
    )
    /**
     * Get the fragment associated with the given link
     */
    fun <T: Link> createFragmentFor(link: T): FragmentWrapper? {

        /**
         * Branches are tested in order, so a link type matching several branches takes the first
         * one listed.
         */
        return when(link) {

            is CatchUpBrandsEffects.GoToSchedule -> {

                // Add catchup schedule fragment
                ScheduleFragment.create(link.brand, link.stationId, ORIGIN_CATCHUP)
                        .let { FragmentWrapper(it) }
            }

            is ScheduleEffects.GoToScheduleDay -> {

                // Add catchup schedule day fragment
                ScheduleDayFragment.create(link.date, link.brand, link.stationId, link.origin)
                        .let { FragmentWrapper(it) }
            }

            is BrandHubEffects.GoToMyRadio -> {

                // Add my radio fragment
                MyRadioFragment.create(link.brand)
                        .let { FragmentWrapper(it) }
            }

            // ListLink -> show an item list

            is com.global.navigation.links.ListLink -> {

                ItemListFragment.create(link)
                        .let { FragmentWrapper(it) }

            }

            // ShowDetailLink - show in a show detail view in the context of the current main activity tab

            is com.global.navigation.links.ShowDetailLink -> {

                ShowDetailFragment.create(link)
                    .let { FragmentWrapper(it) }

            }

            // EpisodeLink -> Start an episode detail view

            is com.global.navigation.links.EpisodeLink -> {

                PodcastEpisodeFragment.create(link)
                        .let { FragmentWrapper(it) }

            }

            // ScheduleLink -> launch a schedule view

            is com.global.navigation.links.ScheduleLink -> {

                // Same fragment as CatchUpBrandsEffects.GoToSchedule, but tagged with the brandhub
                // origin so the schedule knows where it was opened from.
                ScheduleFragment.create(link.brand, link.stationId, ORIGIN_BRANDHUB)
                    .let { FragmentWrapper(it) }

            }

            // ArticleLink -> show in a web view  in the context of the current main activity tab

            is com.global.navigation.links.ArticleLink -> {

                WebViewFragment.create(link)
                        .let { FragmentWrapper(it) }

            }

            // ExternalLink -> show in a web view  in the context of the current main activity tab

            is com.global.navigation.links.ExternalLink -> {

                WebViewFragment.create(link)
                        .let { FragmentWrapper(it) }

            }

            // PlaylistLink -> Show a playlist detail view

            is com.global.navigation.links.PlaylistLink -> {

                PlaylistDetailFragment.create(link)
                        .let { FragmentWrapper(it) }

            }

            // SectionLink -> Show fragment in the context of the current main activity tab

            is com.global.navigation.links.SectionLink -> {

                // Section fragments come from the main factory and are flagged as root.
                mainFragmentFactory.create(link)
                        .let { FragmentWrapper(it, true) }
            }

            // ShowEpisodeLink -> launch a show episode view

            is com.global.navigation.links.ShowEpisodeLink -> {

                // Origin is passed through as given; an empty origin is resolved by the navigator
                // before this point when possible.
                CatchUpEpisodeFragment
                    .create(link.showEpisodeHref, link.showId, link.brand, link.origin)
                    .let { FragmentWrapper(it) }
            }

            // No known fragment associated with this link

            else -> {
                // Returning null rather than throwing lets callers try other navigation routes
                // first.
                null
            }
        }
    }
}
