/*
 * Builds the MVI setup for a single schedule day: intents are resolved into actions, and
 * processors turn each action into reducers that update ScheduleDayState. Loading episodes for the
 * supplied station and date also starts listening to stream status to flag whether the brand's
 * live stream is playing. The same load sets a background colour depending on whether the date is
 * today or later. Episode clicks navigate as a side effect, and the listen-live click starts live
 * playback for the current brand.
 */
package com.global.catchup.views.scheduleday

import com.global.catchup.R
import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.views.scheduleday.ScheduleDayAction.GetEpisodesAction
import com.global.catchup.views.scheduleday.ScheduleDayAction.ListenLiveAction
import com.global.catchup.views.scheduleday.ScheduleDayAction.ShowEpisodeAction
import com.global.catchup.views.scheduleday.ScheduleDayIntent.EpisodeClicked
import com.global.catchup.views.scheduleday.ScheduleDayIntent.InitialIntent
import com.global.catchup.views.scheduleday.ScheduleDayIntent.ListenLiveClicked
import com.global.catchup.views.scheduleday.ScheduleDayIntent.PullToRefreshIntent
import com.global.catchup.views.scheduleday.ScheduleDayReducers.backgroundColorReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.errorReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.loadingReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.playLiveRadioReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.refreshingReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.showEpisodeReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.successOnAirNowReducer
import com.global.catchup.views.scheduleday.ScheduleDayReducers.successReducer
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.Effects
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.StreamStatus.State.STOPPED
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.DateUtils
import com.global.navigation.links.ShowEpisodeLink
import io.reactivex.Observable
import java.util.Date

/**
 * Takes suppliers rather than values, so brand, station, date and origin are read each time a
 * processor or helper calls them.
 */
internal class ScheduleDayMviCoreFactory(
        private val getBrand: () -> Brand,
        private val getStationId: () -> Int,
        private val getDate: () -> Date,
        private val getOrigin: () -> String,
        private val catchUpInteractor: CatchUpInteractor,
        private val analyticsLogger: AnalyticsLogger,
        private val retryHandler: IRetryHandler,
        private val errorHandler: MviErrorHandler,
        private val schedulers: SchedulersProvider) {

    /**
     * The returned lambda only registers resolvers and processors on the MviCore it is applied to;
     * an action can feed several processors, as GetEpisodesAction does here.
     */
    fun create(): MviCore<ScheduleDayState, ScheduleDayIntent, ScheduleDayAction>.() -> Unit = {
        registerIntentResolvers {
            resolver<InitialIntent, GetEpisodesAction> { GetEpisodesAction() }
            // A refresh carries fromRefresh = true, so the fetch below starts with the refreshing
            // reducer instead of the loading one.
            resolver<PullToRefreshIntent, GetEpisodesAction> { GetEpisodesAction(true) }
        }

        applyRxProcessor<GetEpisodesAction> {
            // Emits the loading or refreshing reducer first, then a success reducer per schedule
            // list, with errors turned into errorReducer by the error handler; work runs on the
            // background scheduler and results are observed on main.
            getScheduleItems()
                    .doOnNext { LOG.d("Received schedule episodes: $it") }
                    .map { successReducer(it) }
                    .compose(errorHandler.retryAndEmitValue { errorReducer(it) })
                    .startWith(if (it.fromRefresh) refreshingReducer() else loadingReducer())
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
        }

        applyRxProcessor<GetEpisodesAction> {
            // Each stream status becomes true only when playback is not STOPPED and the identifier
            // matches the brand's live stream, so a STOPPED live stream yields false. Errors go to
            // analytics before the error handler and the connectivity-aware backoff retry.
            catchUpInteractor.onStreamStatusChanged()
                    .map { (identifier, state) ->
                        state != STOPPED && LiveStreamIdentifier.matches(identifier, getBrand())
                    }
                    .doOnError { analyticsLogger.logException(it) }
                    .map { successOnAirNowReducer(it) }
                    .compose(errorHandler.retryAndEmitValue { errorReducer(it) })
                    .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
        }

        registerIntentResolvers {
            resolver<InitialIntent, GetEpisodesAction> {
                GetEpisodesAction()
            }
        }
        applySequentialProcessor<GetEpisodesAction> {
            when {
                // Example: a date of today or tomorrow gives layout_mist, while yesterday gives
                // the reducer's default colour.
                isTodayOrFuture() -> backgroundColorReducer(R.color.layout_mist)
                else -> backgroundColorReducer()
            }
        }

        registerIntentResolvers {
            resolver<EpisodeClicked, ShowEpisodeAction> {
                ShowEpisodeAction(episode)
            }
        }
        applyRxProcessor<ShowEpisodeAction> {
            // publish shares the single action between the navigation effect and the pass-through
            // stream, so the source is subscribed once and the action still reaches
            // showEpisodeReducer.
            Observable.just(it)
                    .publish { story ->
                        // Navigate to the episode as a side effect while passing the action on
                        Observable.merge(
                                Effects(story, ShowEpisodeAction::class)
                                        .navigation { action ->
                                            val href = action.goToEpisode.link.href
                                            val showId = action.goToEpisode.showId
                                            val brand = getBrand()
                                            val origin = getOrigin()
                                            // The link combines the clicked episode's show id and
                                            // href with the current brand and origin.
                                            navigate(
                                                    ShowEpisodeLink(
                                                            brand,
                                                            showId,
                                                            origin,
                                                            href))
                                        }
                                        .toObservable<ShowEpisodeAction>(),
                                story)
                    }
                    .map { showEpisodeReducer() }
        }

        registerIntentResolvers {
            resolver<ListenLiveClicked, ListenLiveAction> {
                ListenLiveAction
            }
        }
        applyRxProcessor<ListenLiveAction> {
            // The playback call runs as the reducer is emitted, so live playback starts each time
            // this action is processed.
            Observable.just(playLiveRadioReducer())
                    .doOnNext {
                        catchUpInteractor.playLive(getBrand())
                    }
        }
    }

    /**
     * Fetches the full schedule for the current station and date, then wraps each entry in a
     * ScheduleEpisodeItem. concatMapSingle keeps the lists in emission order. An empty schedule
     * still emits an empty list.
     */
    private fun getScheduleItems(): Observable<List<ScheduleEpisodeItem>> = catchUpInteractor.getFullSchedule(
            getStationId.invoke(), getDate.invoke())
            .toObservable()
            .concatMapSingle { list ->
                Observable.fromIterable(list)
                        .map { ScheduleEpisodeItem(it) }
                        .toList()
            }

    /**
     * True when the selected date falls on the current day or any later day; getDate is read
     * separately for each of the two checks.
     */
    private fun isTodayOrFuture(): Boolean {
        val now = Date()
        return DateUtils.isSameDay(now, getDate()) || DateUtils.isAfterDay(getDate(), now)
    }

    companion object {
        private val LOG = Logger.FACTORY.create(ScheduleDayMviCoreFactory::class.java)
    }
}
