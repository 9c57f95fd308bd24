/*
 * Screen that shows the localization list in a RecyclerView and fans item taps out to registered
 * listeners. Presenter attach and detach come from the PresenterBehavior added in the constructor.
 * Data reaches the adapter through the ILocalizationView callbacks, and the error methods swap the
 * loader for a full-screen error.
 */
package com.sylerio.guacamole.localization.views;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior;
import com.global.core.behavioral.behaviors.CanBackActivityBehavior;
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior;
import com.global.error.FullscreenErrorView;
import com.global.guacamole.data.services.LocalizedStationDTO;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.brand.BrandActivity;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.localization.adapters.LocalizationAdapter;
import com.sylerio.guacamole.localization.presenters.LocalizationPresenter;

import java.util.LinkedList;
import java.util.List;

import java8.lang.Iterables;

import javax.inject.Inject;

public class LocalizationActivity extends BrandActivity implements ILocalizationView {

    @Inject
    LocalizationPresenter mPresenter;

    @BindView(R.id.localization_list)
    RecyclerView mLocalizationsView;
    @BindView(R.id.loader)
    LoadingProgressBar mLoaderView;
    @BindView(com.global.ads.R.id.error_screen)
    FullscreenErrorView mErrorView;

    /**
     * Listeners registered by the presenter; each adapter tap is forwarded to all of them in
     * insertion order.
     */
    private final List<LocalizationViewListener> mListeners = new LinkedList<>();
    private LocalizationAdapter mAdapter;

    /**
     * The presenter is passed as a supplier because the field is still null here; it is filled
     * only during injection in onCreate.
     */
    public LocalizationActivity() {
        addBehavior(new PresenterBehavior<>(this, () -> mPresenter));
        addBehavior(new CanBackActivityBehavior());
        addBehavior(new BackToolbarActivityBehavior());
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.localization_activity);
        // Injection is keyed by this activity's hashCode and must run before anything reads
        // mPresenter.
        InjectorProvider.getActivityBrandInjector(hashCode()).inject(this);
        setTitle(R.string.settings);

        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Set up RecyclerView
        mAdapter = new LocalizationAdapter(dto -> Iterables.forEach(mListeners, listener -> listener.onItemClicked(dto)));
        // The adapter forwards taps through the mListeners list, so listeners added later still
        // receive clicks.
        mLocalizationsView.setAdapter(mAdapter);
        mLocalizationsView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void addListener(final LocalizationViewListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(final LocalizationViewListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void displayAvailableLocalizations(final List<LocalizedStationDTO> localizations) {
        // An empty list shows the data error, yet the adapter is still given the empty list below.
        // A non-empty list hides both the loader and any earlier error screen.
        if (localizations.isEmpty()) {
            onDataError();
        } else {
            mLoaderView.animateHide();
            mErrorView.hide();
        }

        mAdapter.set(localizations);
    }

    @Override
    public void setCurrentLocalization(final int localizationId) {
        mAdapter.setCurrentLocalization(localizationId);
    }

    /**
     * Called by the presenter's error handling; the loader is hidden so it does not run behind the
     * error screen.
     */
    @Override
    public void onNetworkError() {
        mErrorView.show(R.string.error_network_title, R.string.error_network_description);
        mLoaderView.animateHide();
    }

    @Override
    public void onDataError() {
        mErrorView.show(R.string.error_data_title, R.string.error_data_description);
        mLoaderView.animateHide();
    }
}
