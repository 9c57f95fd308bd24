/*
 * An activity behaviour that owns a single playbar fragment, identified by a tag, and shows, swaps
 * or hides it as a PlaybarContainerPresenter reports stream changes. onCreate takes the fragment
 * manager. onStart finds any existing fragment by tag and attaches the presenter. onStop detaches
 * it, so updates arrive only between start and stop. The show methods turn each stream kind into a
 * StreamIdentifier and a theme, and all of them funnel into the private showPlaybar. That method
 * reuses the fragment when the identifier matches and replaces it otherwise. Every fragment change
 * goes through transactPlaybar.
 */
package com.sylerio.guacamole.playback.playbar.views;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.global.configuration.style.BrandThemeResolver;
import com.global.core.behavioral.activity.IActivityBehavior;
import com.global.core.behavioral.activity.IBehaviorActivity;
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.playbar.view.IPlaybarContainer;
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.StreamModel;
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.types.Logger;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter;

import java.io.Serializable;

import java8.util.function.Consumer;

import javax.inject.Inject;

public class PlaybarContainerHelper
extends AbstractActivityBehavior
implements IActivityBehavior, IPlaybarContainer, IPlaybarContainerHelper {

    private static final Logger LOG = Logger.FACTORY.create(PlaybarContainerHelper.class);

    private final IPlaybarContainer mPlaybarContainer;
    private final String mPlaybarTag;
    private FragmentManager mFragmentManager;
    private PlaybarFragment mPlaybar;
    /**
     * Starts false after each onStart, and becomes true after any show or hide. So the first
     * playbar change after start appears without the slide animation, and later ones slide.
     */
    private boolean mCanAnimatePlaybar = false;

    @Inject
    PlaybarContainerPresenter mPlaybarContainerPresenter;

    public PlaybarContainerHelper(IPlaybarContainer playbarContainer, String playbarTag) {
        // Injection runs before the fields are assigned, so mPlaybarContainerPresenter is
        // available from onStart onward.
        InjectorProvider.getForegroundInjector().inject(this);
        mPlaybarContainer = playbarContainer;
        mPlaybarTag = playbarTag;
    }

    @Override
    public void onCreate(IBehaviorActivity container, Bundle savedInstanceState) {
        mFragmentManager = container.getCompatActivity().getSupportFragmentManager();
    }

    @Override
    public void onStart(IBehaviorActivity container) {
        // After the activity is recreated, the fragment manager may still hold the playbar under
        // this tag. Recovering it lets isShowingPlaybar match the current stream instead of adding
        // a duplicate.
        mPlaybar = (PlaybarFragment) mFragmentManager.findFragmentByTag(mPlaybarTag);
        if (mPlaybar != null) {
            mPlaybar.setContainer(mPlaybarContainer);
        }
        mCanAnimatePlaybar = false;
        // The presenter is attached with the container passed to the constructor, not with this
        // helper.
        mPlaybarContainerPresenter.onAttach(mPlaybarContainer);
    }

    @Override
    public void onStop(IBehaviorActivity container) {
        mPlaybarContainerPresenter.onDetach(mPlaybarContainer);
    }

    // region IPlaybarContainer methods
    @Override
    public void showLivePlaybar(Brand brand, int station) {
        showPlaybar(new LiveStreamIdentifier(brand, station), BrandThemeResolver.getTheme(brand));
    }

    @Override
    public void showMyRadioPlaybar(Brand brand, int myRadioStationId) {
        showPlaybar(new MyRadioStreamIdentifier(brand, myRadioStationId), BrandThemeResolver.getTheme(brand));
    }

    @Override
    public void showPlaylistPlaybar(StreamIdentifier streamIdentifier) {
        // Playlists are themed with the mood theme of the GLOBAL brand, whatever brand the stream
        // has.
        showPlaybar(streamIdentifier, BrandThemeResolver.getMoodTheme(Brand.GLOBAL));
    }

    @Override
    public void hidePlaybar() {
        if (mPlaybar != null) {
            transactPlaybar(fragmentTransaction -> fragmentTransaction.hide(mPlaybar));
        }
        // This is set even when no fragment exists, so the next show animates.
        mCanAnimatePlaybar = true;
    }

    @Override
    public void hidePlaybarIfNotMatching(StreamIdentifier streamIdentifier) {
        // A matching playbar is left alone. The playlist pipeline calls this before its slower
        // model lookup, so a stale playbar for another stream disappears at once.
        if (!isShowingPlaybar(streamIdentifier)) {
            hidePlaybar();
        }
    }
    // endregion

    // region IPlaybarContainerHelper methods
    @Override
    public <S extends Serializable, T extends StreamModel<S>> void showPlaybar(T model) {
        // Podcasts and other generic models use the GLOBAL brand theme. Only catch-up models take
        // the theme of their own brand.
        int theme = BrandThemeResolver.getTheme(Brand.GLOBAL);
        if (model instanceof CatchUpStreamModel) {
            CatchUpStreamModel catchUpModel = (CatchUpStreamModel) model;
            theme = BrandThemeResolver.getTheme(catchUpModel.getModel().getBrand());
        }
        showPlaybar(new GenericStreamIdentifier(model), theme);
    }
    // endregion

    // region Private methods
    private void showPlaybar(StreamIdentifier streamId, int theme) {
        // The same identifier means the fragment already holds this stream. A visible fragment
        // returns early, and a hidden one is shown again without being rebuilt.
        if (isShowingPlaybar(streamId)) {
            if (!mPlaybar.isHidden()) {
                // The playbar for this stream is already active and visible
                return;
            }
            // Otherwise show the available playbar fragment
            transactPlaybar(fragmentTransaction -> fragmentTransaction.show(mPlaybar));
        }
        else {
            Bundle args = new Bundle(2);
            // The fragment reads its stream and theme from these argument keys. The "brand" key
            // holds the resolved theme integer, not a Brand.
            args.putSerializable("streamId", streamId);
            args.putInt("brand", theme);

            // The hide happens before the replacement. It also sets mCanAnimatePlaybar to true, so
            // the replace that follows animates.
            if (mPlaybar != null && mPlaybar.getActivity() != null &&
                !mPlaybar.getActivity().hasWindowFocus()) {
                // Without window focus, hide the current playbar before replacing it
                hidePlaybar();
            }

            mPlaybar = new PlaybarFragment();
            mPlaybar.setContainer(mPlaybarContainer);
            mPlaybar.setArguments(args);
            // Adding the fragment under mPlaybarTag lets onStart find it again with
            // findFragmentByTag.
            transactPlaybar(fragmentTransaction -> fragmentTransaction.replace(R.id.playbar_container, mPlaybar, mPlaybarTag));
        }
        mCanAnimatePlaybar = true;
    }

    private void transactPlaybar(Consumer<FragmentTransaction> fn) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mCanAnimatePlaybar) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
        }
        fn.accept(fragmentTransaction);
        // A synchronous commit applies the change before returning, so isHidden and the fragment
        // lookups see the new state at once. Allowing state loss lets the commit go through after
        // the activity state has been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    private boolean isShowingPlaybar(StreamIdentifier streamIdentifier) {
        // Identity is decided by the identifier's equals, so a new identifier with equal contents
        // counts as the stream already shown.
        return mPlaybar != null && streamIdentifier.equals(mPlaybar.getStreamIdentifier());
    }
    // endregion
}
