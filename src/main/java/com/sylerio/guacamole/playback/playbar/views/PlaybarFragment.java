/*
 * Shows a compact playbar for one stream: album art, a title line, a subtitle, a buffering
 * indicator, a playback button and a skip button. Presenters push state in through the
 * IPlaybarView setters, and taps on the bar, the playback area and skip are relayed to every
 * registered PlaybarViewListener in the order they were added. The title line is recomputed by
 * updateTitle from three pieces of shared state (the formatted track title, the connectivity flag
 * and the buffering flag), so each setter that changes one of them calls it. Views must be bound
 * and dependencies injected in onViewCreated before any setter or click handler runs, and results
 * from sign-in and the expanded playbar come back through onActivityResult.
 */
package com.sylerio.guacamole.playback.playbar.views;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.core.ContextUtils;
import com.global.core.SignInGateOrigin;
import com.global.core.accessibility.utils.AccessibilityUtils;
import com.global.core.behavioral.fragment.BehaviorFragment;
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior;
import com.global.core.view.PlaybackButton;
import com.global.core.view.PlaybarActivity;
import com.global.core.view.StyledViewSwitcher;
import com.global.core.view.universalimageview.UniversalImageView;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.guacamole.playback.IConnectivityView;
import com.global.guacamole.playback.playbar.view.IPlaybarContainer;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.guacamole.playback.playbar.view.PlaybarViewListener;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.playback.tracks.data.IImageUrl;
import com.global.guacamole.types.Logger;
import com.global.myradio.views.MyRadioComplianceDialog;
import com.global.playbar.PlaybarIntentResolver;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.global.ui_components.snackbar.SnackbarKt;
import com.global.ui_components.text.AutoscrollTextView;
import com.global.user.models.ISignInUserModel;
import com.global.user.views.signin.SignInActivity;
import com.google.android.gms.common.util.ArrayUtils;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.injection.InjectorResolver;
import com.sylerio.guacamole.utils.data.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import java8.lang.Iterables;

import javax.inject.Inject;

public class PlaybarFragment extends BehaviorFragment implements IPlaybarView, IConnectivityView {

    private static final Logger LOG = Logger.FACTORY.create(PlaybarFragment.class);

    /**
     * Argument keys callers must set: THEME_ARGUMENT_KEY holds an int brand used to theme the
     * inflater, and STREAM_ID_ARGUMENT_KEY holds a serializable StreamIdentifier that also chooses
     * the injector.
     */
    public static final String THEME_ARGUMENT_KEY = "brand";
    public static final String STREAM_ID_ARGUMENT_KEY = "streamId";

    /**
     * Placed between title and artist only when the artist is non-empty.
     */
    private static final String TITLE_ARTIST_DELIMITTER = " - ";

    /**
     * ORIGIN_SCREEN_KEY is the extra name sent to SignInActivity; EXTRA_SHOW_CONSENT is the
     * boolean extra read from the expanded playbar's result.
     */
    private static final String ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY";
    private static final String EXTRA_SHOW_CONSENT = "showConsent";

    // Request and result codes exchanged with the sign-in screen and the expanded playbar
    private static final int SKIP_SIGN_IN_REQUEST_CODE = 64883;
    /**
     * RESULT_SUCCESS only matters together with SKIP_SIGN_IN_REQUEST_CODE, and
     * RESULT_SHOW_RDS_CONSENT only together with PLAYBAR_REQUEST_CODE.
     */
    private static final int RESULT_SUCCESS = 64881;
    private static final int PLAYBAR_REQUEST_CODE = 25991;
    private static final int RESULT_SHOW_RDS_CONSENT = 25992;

    /**
     * View fields stay null until ButterKnife.bind runs in onViewCreated, so no setter may be
     * called before then.
     */
    @BindView(R.id.album_switcher)
    StyledViewSwitcher mImageSwitcher;
    @BindView(com.hbb20.R.id.title)
    StyledViewSwitcher mTitleSwitcher;
    @BindView(com.global.ads.R.id.subtitle)
    TextView mSubtitleView;
    @BindView(R.id.buffer_indicator)
    LoadingProgressBar mBufferIndicator;
    @BindView(R.id.playback_button)
    PlaybackButton mPlaybackButton;
    @BindView(R.id.skip)
    ImageView mSkipView;

    /**
     * Injected fields are filled by the injector resolved from the stream identifier in
     * onViewCreated and are null before that.
     */
    @Inject
    IPresenter<IPlaybarView> mPresenter;
    @Inject
    ConnectivityPlaybarPresenter mConnectivityPlaybarPresenter;
    @Inject
    ISignInUserModel mSignInUserModel;
    @Inject
    PlaybarIntentResolver playbarIntentResolver;
    @Inject
    IFeaturesConfigModel featuresConfigModel;
    @Inject
    AccessibilityUtils accessibilityUtils;

    /**
     * Duplicates are allowed: a listener added twice gets each callback twice, and remove drops
     * only its first occurrence.
     */
    private final List<PlaybarViewListener> mListeners = new LinkedList<>();

    /**
     * Last formatted track title; null until setTitle(String, String) runs, and shown only while
     * connected and not buffering.
     */
    private CharSequence mTitle;
    /**
     * Starts true so the track title can show before the first connectivity update arrives.
     */
    private boolean mIsConnected = true;
    private boolean mIsBuffering;
    /**
     * Null until setPlaybackAction is called; onPlaybackClicked switches on it.
     */
    private StreamStatus.State mPlaybackAction;
    private IPlaybarContainer mContainer;
    private StreamIdentifier<? extends java.io.Serializable> mStreamIdentifier;

    public PlaybarFragment() {
        // The presenters are handed over as suppliers so the behaviours read the fields later,
        // after injection; the fields themselves are still null while the constructor runs.
        addBehavior(new PresenterBehavior<>(this, () -> mPresenter));
        addBehavior(new PresenterBehavior<>(this, () -> mConnectivityPlaybarPresenter));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        // Bundle.getInt returns 0 when the brand key is missing, which then goes to the themed
        // inflater as the brand.
        final int brand = getArguments().getInt(THEME_ARGUMENT_KEY);
        final LayoutInflater themedLayoutInflater = ContextUtils.createThemedLayoutInflater(
                layoutInflater.getContext(),
                layoutInflater,
                brand
        );
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return themedLayoutInflater.inflate(R.layout.playbar_fragment, container, false);
    }

    @Override
    public void onViewCreated(
            @NotNull final View view,
            @Nullable final Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // The stream identifier must be read before injection, since InjectorResolver picks the
        // injector from it; views are bound before the factories below touch the switchers.
        mStreamIdentifier = (StreamIdentifier<Serializable>) requireArguments().getSerializable(STREAM_ID_ARGUMENT_KEY);
        ButterKnife.bind(this, view);
        InjectorResolver.Companion.fromStreamIdentifier(mStreamIdentifier).inject(this);

        // The factories decide the child view types; setImageUrl and the private setTitle rely on
        // them when apply casts to UniversalImageView and TextView.
        mImageSwitcher.setStyledFactory((context, defStyle) -> new UniversalImageView(context, null, defStyle));
        mTitleSwitcher.setStyledFactory((context, defStyle) -> new AutoscrollTextView(context, null, defStyle));

        // Gives the skip button a spoken label and a description of its click action.
        accessibilityUtils.applyViewClickActionDescription(
                mSkipView,
                getString(R.string.accessibility_playbar_skip),
                getString(R.string.accessibility_playbar_skip_action_info)
        );
    }

    @OnClick(R.id.playback_layout)
    public void onPlaybackClicked() {
        // The state last passed to setPlaybackAction picks the callback: STOPPED calls
        // onStopClicked, PAUSED onPauseClicked, PLAYING onPlayClicked; any other state fires
        // nothing.
        switch (mPlaybackAction) {
            case STOPPED:
                Iterables.forEach(mListeners, PlaybarViewListener::onStopClicked);
                break;
            case PAUSED:
                Iterables.forEach(mListeners, PlaybarViewListener::onPauseClicked);
                break;
            case PLAYING:
                Iterables.forEach(mListeners, PlaybarViewListener::onPlayClicked);
                break;
        }
    }

    @OnClick(R.id.playbar)
    public void onInfoClicked() {
        Iterables.forEach(mListeners, PlaybarViewListener::onPlaybarClicked);
    }

    @OnClick(R.id.skip)
    public void onSkipClicked() {
        // Without a sign-in gate the skip goes straight to listeners; otherwise SignInActivity
        // opens with the MY_RADIO origin, and onActivityResult replays the skip on RESULT_SUCCESS.
        if (!this.mSignInUserModel.shouldShowSignInGate()) {
            Iterables.forEach(mListeners, PlaybarViewListener::onSkipClicked);
        } else {
            final FragmentActivity activity = getActivity();
            // A tap arriving while the fragment has no activity is dropped.
            if (activity != null) {
                startActivityForResult(
                        new Intent(activity, SignInActivity.class)
                                .putExtra(ORIGIN_SCREEN_KEY, SignInGateOrigin.MY_RADIO.getScreen()),
                        SKIP_SIGN_IN_REQUEST_CODE);
            }
        }
    }

    @Override
    public void setPlaybackAction(StreamStatus.State playbackAction) {
        // Kept so onPlaybackClicked knows which callback to fire, besides updating the button.
        mPlaybackAction = playbackAction;
        mPlaybackButton.setAction(playbackAction);
    }

    @Override
    public void setTitle(String title, String artist) {
        // Example: title "Song" and artist "Band" give "Song - Band" with "Song - " bold and
        // "Band" normal; an empty artist gives just a bold "Song".
        final StringUtils.SpannableStringBuilderCompat builder = new StringUtils.SpannableStringBuilderCompat();

        builder.append(title, new StyleSpan(Typeface.BOLD), 0);
        if (!artist.isEmpty()) {
            builder
                    .append(TITLE_ARTIST_DELIMITTER, new StyleSpan(Typeface.BOLD), 0)
                    .append(artist, new StyleSpan(Typeface.NORMAL), 0);
        }
        // Stored rather than shown directly so updateTitle can bring it back after buffering ends
        // or connectivity returns.
        mTitle = builder;
        updateTitle();
    }

    @Override
    public void setSubtitle(String subtitle) {
        mSubtitleView.setText(subtitle);
    }

    @Override
    public void setImageUrl(IImageUrl url) {
        // The URL goes to the switcher's UniversalImageView children made by the factory set in
        // onViewCreated.
        mImageSwitcher.apply((UniversalImageView view) -> view.setUrl(url));
    }

    @Override
    public void setConnectivity(final boolean isOnline) {
        mIsConnected = isOnline;
        updateTitle();
    }

    @Override
    public void setBuffering(boolean isBuffering) {
        if (isBuffering) {
            mBufferIndicator.animateShow();
        } else {
            mBufferIndicator.animateHide();
        }
        // The flag is updated before updateTitle so the buffering text replaces or restores the
        // track title in the same call.
        mIsBuffering = isBuffering;
        updateTitle();
    }

    @Override
    public String getDefaultStationName() {
        return getString(R.string.playbar_my_radio);
    }

    @Override
    public void showMyRadioCompliance(Brand brand) {
        MyRadioComplianceDialog.Companion.show(getActivity());
    }

    @Override
    public void showObitModeMessage(String name) {
        SnackbarKt.showSnackbarError(mImageSwitcher, getString(R.string.obit_mode_message, name));
    }

    @Override
    public void openSignIn(Runnable onSuccess) {
        final FragmentActivity activity = getActivity();
        // Only a PlaybarActivity host can sign in; any other host does nothing and onSuccess never
        // runs.
        if (activity instanceof PlaybarActivity) {
            ((PlaybarActivity) activity).getSignInBehavior().signIn(
                    activity,
                    SignInGateOrigin.PLAYLISTS.getScreen(),
                    onSuccess);
        }
    }

    @Override
    public void showStreamError() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The snackbar is attached to the activity's content_coordinator view.
            SnackbarKt.showSnackbarError(activity, R.string.stream_error_toast, R.id.content_coordinator);
        }
    }

    public void setContainer(IPlaybarContainer container) {
        mContainer = container;
    }

    @Override
    public IPlaybarContainer getContainer() {
        return mContainer;
    }

    @Override
    public void setSkipVisibility(boolean isVisible) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        mSkipView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSkipEnabled(boolean isEnabled) {
        mSkipView.setEnabled(isEnabled);
        // A disabled skip button is also hidden from accessibility services so it is not
        // announced.
        mSkipView.setImportantForAccessibility(isEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void addListener(final PlaybarViewListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(final PlaybarViewListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Overloads the public setTitle by arity; it writes text straight to the title switcher and
     * refreshes the playbar's spoken description.
     */
    private void setTitle(CharSequence value) {
        mTitleSwitcher.apply((TextView view) -> view.setText(value));
        setPlaybarAccessibilityDescription(value);
    }

    /**
     * Fragment.getString throws when the fragment is not attached, so updates arriving before
     * attach or after detach are skipped.
     */
    private void updateTitle() {
        if (!isAdded()) {
            return;
        }

        // Precedence: the network error title wins over the buffering text, which wins over the
        // track title; e.g. offline while buffering shows the network error title.
        if (!mIsConnected) {
            setTitle(getString(R.string.error_network_title));
            return;
        }

        setTitle(mIsBuffering ? getString(R.string.buffering_audio) : mTitle);
    }

    private void setPlaybarAccessibilityDescription(final CharSequence title) {
        boolean isImportant;
        try {
            // The whole playbar is announced only when a non-null track title is showing, not
            // while offline or buffering.
            isImportant = title != null && !mIsBuffering && mIsConnected;
            final ViewGroup playbarView = (this).requireView().findViewById(R.id.playbar);
            final String description = playbarView.getContext().getString(R.string.accessibility_playbar_description);
            playbarView.setImportantForAccessibility(isImportant ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The title is substituted into the description resource with String.format.
            playbarView.setContentDescription(String.format(description, title));
        } catch (IllegalStateException e) {
            LOG.e("Cannot find play bar view");
        }
    }

    @Override
    public void openExpandedPlaybar() {
        // Only LIVE, MYRADIO, CATCH_UP, PLAYLIST and PODCAST streams open the expanded playbar;
        // other stream types ignore the call.
        if (ArrayUtils.contains(
                new StreamType[]{StreamType.LIVE, StreamType.MYRADIO, StreamType.CATCH_UP, StreamType.PLAYLIST, StreamType.PODCAST},
                mStreamIdentifier.getStreamType()
        )) {
            startActivityForResult(playbarIntentResolver.fromStreamIdentifier(mStreamIdentifier), PLAYBAR_REQUEST_CODE);
        }
    }

    @Override
    public StreamIdentifier getStreamIdentifier() {
        return mStreamIdentifier;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The compliance dialog opens only when the expanded playbar returns
        // RESULT_SHOW_RDS_CONSENT with showConsent set to true; a null intent or missing extra
        // shows nothing.
        if (requestCode == PLAYBAR_REQUEST_CODE && resultCode == RESULT_SHOW_RDS_CONSENT && data != null && data.getBooleanExtra(EXTRA_SHOW_CONSENT, false)) {
            MyRadioComplianceDialog.Companion.show(getActivity());
        }

        // A successful skip sign-in replays the skip to listeners; every other result, including
        // the consent case above, is also passed to super.
        if (requestCode == SKIP_SIGN_IN_REQUEST_CODE && resultCode == RESULT_SUCCESS) {
            Iterables.forEach(mListeners, PlaybarViewListener::onSkipClicked);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
