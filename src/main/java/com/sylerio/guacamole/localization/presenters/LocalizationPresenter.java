/*
 * Shows a brand's available localizations and its current selection on an attached view, and turns
 * a tapped item into an analytics event plus a model update for that brand. onAttach builds a
 * click listener and subscribes to two model streams: the list stream is sorted, and its errors
 * are routed to the view's network or data error callbacks. The current-id stream feeds the view's
 * selection. Both streams deliver on the Android main thread. The combined disposable and the
 * listener are kept in maps keyed by view, so onDetach must get the same view instance to
 * unregister and dispose them.
 */
package com.sylerio.guacamole.localization.presenters;

import com.global.core.IForegroundAnalytics;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx2.ErrorHandler;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.services.LocalizedStationDTO;
import com.global.guacamole.injection.scopes.BrandScope;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.types.Logger;
import com.sylerio.guacamole.localization.views.ILocalizationView;
import com.sylerio.guacamole.localization.views.LocalizationViewListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

@BrandScope
public class LocalizationPresenter implements IPresenter<ILocalizationView> {

    private static final Logger LOG = Logger.FACTORY.create(LocalizationPresenter.class);

    @Inject
    ILocalizationModel mLocalizationModel;
    @Inject
    ErrorHandler mErrorHandler;
    @Inject
    IForegroundAnalytics mAnalytics;
    @Inject
    Brand mBrand;

    /**
     * Listeners per attached view, kept so onDetach can hand the exact same instance back to
     * removeListener.
     */
    private final Map<ILocalizationView, LocalizationViewListener> mViewListeners = new HashMap<>();
    /**
     * One CompositeDisposable per view holds both stream subscriptions, so a single dispose in
     * onDetach ends both.
     */
    private final Map<ILocalizationView, Disposable> mSubscriptions = new HashMap<>();

    @Inject
    LocalizationPresenter() {}

    @Override public void onAttach(final ILocalizationView view) {
        final LocalizationViewListener listener = new LocalizationViewListener() {
            @Override public void onItemClicked(final LocalizedStationDTO dto) {
                mAnalytics.logLocalizationSelected(dto.getId());
                mLocalizationModel.setLocalizationId(mBrand, dto.getId());
            }
        };

        // sorted() without a comparator uses the natural ordering of LocalizedStationDTO, so it
        // must be Comparable or the sort throws a ClassCastException. put replaces any earlier
        // entry for the same view without disposing it.
        mSubscriptions.put(view, new CompositeDisposable(mLocalizationModel.getAvailableLocalizationsListObservable(mBrand)
                .map(list -> StreamSupport.stream(list)
                        .sorted()
                        .collect(Collectors.toList()))
                .compose(mErrorHandler.handleErrorsObservable(Throwable -> view.onNetworkError(), Throwable -> view.onDataError()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayAvailableLocalizations, this::onError),
                mLocalizationModel.getCurrentLocalizationIdObservable(mBrand)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setCurrentLocalization, this::onError)));

        mViewListeners.put(view, listener);
        view.addListener(listener);
    }

    @Override public void onDetach(final ILocalizationView view) {
        // For a view that was never attached, remove returns null and that null is what reaches
        // removeListener; the disposable lookup below is null-checked.
        final LocalizationViewListener listener = mViewListeners.remove(view);
        view.removeListener(listener);
        final Disposable subscription = mSubscriptions.remove(view);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Only errors that get past the ErrorHandler composition reach this consumer. Throwing from an
     * RxJava 2 error consumer does not return to the stream; RxJava passes the exception to its
     * global error handler. The original throwable is logged here but not attached as the cause.
     */
    private void onError(final Throwable throwable) {
        LOG.e("Unexpected error in localization presenter subscription.", throwable);
        throw new IllegalStateException("Unexpected error in localization presenter subscription.");
    }
}
