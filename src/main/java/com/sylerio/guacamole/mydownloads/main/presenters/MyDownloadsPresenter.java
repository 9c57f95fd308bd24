/*
 * Shows the user's library shows and ties pull-to-refresh to a data sync. onAttach registers a
 * click listener on the view and starts four subscriptions held in one CompositeDisposable.
 * Sign-in state toggles pull-to-refresh, each refresh runs a sync, and two loads of the library
 * shows feed the show list and the empty-screen flag. The listener and the disposable are both
 * stored per view, so onDetach can undo exactly what onAttach set up.
 */
package com.sylerio.guacamole.mydownloads.main.presenters;

import com.global.catchup.api.CatchupSubscriptionsModel;
import com.global.core.IForegroundAnalytics;
import com.global.core.injection.SchedulersProvider;
import com.global.core.view.refresh.RefreshHandlable;
import com.global.db.CatchupShowSummary;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.bff.subsync.RevisionType;
import com.global.guacamole.data.bff.subsync.UpdatesResponse;
import com.global.guacamole.mvp.Presenter;
import com.global.subsync.sync.SyncManager;
import com.global.user.models.ISignInUserModel;
import com.global.user.models.SignInState;
import com.sylerio.guacamole.mydownloads.main.views.IMyDownloadsView;
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsViewListener;
import com.sylerio.guacamole.mydownloads.models.DownloadedShow;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyDownloadsPresenter extends Presenter<IMyDownloadsView> {

    /**
     * Keyed by view, so the listener instance added in onAttach is the same one removed in
     * onDetach.
     */
    private final Map<IMyDownloadsView, MyDownloadsViewListener> mViewListeners = new HashMap<>();
    private final Map<IMyDownloadsView, Disposable> mViewSubscriptions = new HashMap<>();

    @Inject
    IForegroundAnalytics mAnalytics;
    @Inject
    CatchupSubscriptionsModel mCatchupSubscriptionsModel;

    @Inject
    ISignInUserModel signInUserModel;
    @Inject
    RefreshHandlable refreshHandlable;
    @Inject
    SyncManager syncManager;
    @Inject
    SchedulersProvider schedulersProvider;

    @Inject
    MyDownloadsPresenter() {
    }

    @Override
    public void onAttach(final IMyDownloadsView view) {
        // One sync request covers every RevisionType value, and the flatMap below subscribes to it
        // again on each refresh emission.
        Observable<UpdatesResponse> syncObservable =
                syncManager.sync(Arrays.asList(RevisionType.values())).toObservable();

        // Selecting a show logs its id and title, then asks the view to open that show's
        // downloads.
        MyDownloadsViewListener myDownloadsViewListener = show -> {
            mAnalytics.logMyLibraryCatchUpDidSelect(show.getShowId(), show.getTitle());
            view.showMyDownloads(show.getBrand(), show.getStationName(), show.getShowId(), show.getTitle(), show.getImageUrl());
        };
        mViewListeners.put(view, myDownloadsViewListener);
        view.addListener(myDownloadsViewListener);
        // Pull-to-refresh is enabled only while the state is SIGNED_IN. A failed sync clears the
        // loading flag in doOnError and is then swallowed into an empty stream, so the refresh
        // stream stays subscribed for the next pull. A successful sync clears the flag in onNext.
        // The library shows are loaded twice: once mapped to DownloadedShow items and once to an
        // isEmpty flag, and both results reach the view on the main scheduler. The single
        // container lets onDetach cancel all four subscriptions with one dispose.
        mViewSubscriptions.put(view, new CompositeDisposable(
                signInUserModel.getSignInStateObservable()
                        .subscribeOn(schedulersProvider.getBackground())
                        .observeOn(schedulersProvider.getMain())
                        .subscribe(signInState ->
                                refreshHandlable.enablePullToRefresh(signInState == SignInState.SIGNED_IN)),
                refreshHandlable.getObservable()
                        .observeOn(schedulersProvider.getBackground())
                        .flatMap(x -> syncObservable
                                .doOnError(error -> refreshHandlable.setLoading(false))
                                .onErrorResumeNext(Observable.<UpdatesResponse>empty()))
                        .subscribe(updatesResponse -> refreshHandlable.setLoading(false),
                                error -> refreshHandlable.setLoading(false)),
                mCatchupSubscriptionsModel.loadMyLibraryShows()
                        .map(showSummaries -> toDownloadedShows(showSummaries))
                        .observeOn(schedulersProvider.getMain())
                        .subscribe(view::setDownloadedShows),
                mCatchupSubscriptionsModel.loadMyLibraryShows()
                        .map(List::isEmpty)
                        .observeOn(schedulersProvider.getMain())
                        .subscribe(view::setVisibilityOfEmptyScreen))
        );
    }

    /**
     * Converts the summaries one to one, keeping list order. An empty station name is replaced by
     * the brand's title, so a summary with station name "" and a brand titled T ends up with
     * station name T. A non-empty name is kept as it is.
     */
    private static ArrayList<DownloadedShow> toDownloadedShows(final List<CatchupShowSummary> showSummaries) {
        ArrayList<DownloadedShow> downloadedShows = new ArrayList<>();
        for (CatchupShowSummary showSummary : showSummaries) {
            String stationName = showSummary.getStationName();
            if (stationName.isEmpty()) {
                stationName = Brand.valueOfRespectingRemovedStations(showSummary.getBrand()).getTitle();
            }

            downloadedShows.add(new DownloadedShow(
                    showSummary.getShowId(),
                    showSummary.getTitle(),
                    Brand.valueOfRespectingRemovedStations(showSummary.getBrand()),
                    stationName,
                    showSummary.getImageUrl(),
                    showSummary.getCount()));
        }

        return downloadedShows;
    }

    @Override
    public void onDetach(final IMyDownloadsView view) {
        // The null check covers a view that was never attached, or one detached twice, where no
        // disposable is stored.
        view.removeListener(mViewListeners.remove(view));
        Disposable subscription = mViewSubscriptions.remove(view);
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
