/*
 * Shows a brand-specific video ad full screen and closes itself when the ad ends, fails or is
 * skipped. onViewCreated builds the PlayerManager, wires the skip button and may start a location
 * permission request. While that request is pending, onResume does not start playback. Otherwise
 * play() fetches ImaParameters once, caches them and passes them to play(parameters). That call
 * starts the player with a listener that drives the skip countdown and dismisses on error or
 * completion. onPause cancels any pending fetch, resets the player and hides the skip controls.
 */
package com.global.ads.startup.views.exoplayer

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.global.ads.R
import com.global.ads.startup.views.IAdVideoViewHost
import com.global.ads.startup.views.exoplayer.interactors.GetImaParametersInteractor
import com.global.ads.startup.views.exoplayer.model.Dimension
import com.global.ads.startup.views.exoplayer.model.ImaParameters
import com.global.ads.startup.views.exoplayer.player.AdPlaybackEventListener
import com.global.ads.startup.views.exoplayer.player.PlayerManager
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.guacamole.brand.Brand
import com.global.guacamole.injection.scopes.BrandScope
import com.global.guacamole.types.Logger
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

@BrandScope
class ExoPlayerVideoViewFragment: BehaviorFragment() {
    companion object {
        private val LOG = Logger.FACTORY.create("ADV-", ExoPlayerVideoViewFragment::class)
        private const val BRAND_KEY = "brand_key"

        /**
         * The brand is stored as a serializable argument and read back by getBrand, so it must be
         * set before the interactor below is first accessed.
         */
        fun newInstance(brand: Brand): ExoPlayerVideoViewFragment {
            val fragment = ExoPlayerVideoViewFragment()

            val argument = Bundle()
            argument.putSerializable(BRAND_KEY, brand)
            fragment.arguments = argument

            return fragment
        }

        private const val PERMISSION_REQUEST_CODE = 12041
    }

    /**
     * The interactor is resolved lazily, with the brand from the arguments passed as its injection
     * parameter.
     */
    private val getImaParametersInteractor by inject<GetImaParametersInteractor> { parametersOf(getBrand()) }

    /**
     * Set to true when the location request is sent and back to false when its result arrives;
     * while true, onResume starts nothing.
     */
    private var isRequestingPermission = false

    private lateinit var playerView: PlayerView
    private lateinit var player: PlayerManager
    private lateinit var skipButtonCoordinator: SkipButtonCoordinator

    private val disposables = CompositeDisposable()
    /**
     * This caches the fetched parameters. Once set, play() skips the network fetch, so a later
     * resume replays with the same parameters.
     */
    private var parameters: ImaParameters? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.exoplayer_adplayer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerView = view.findViewById(R.id.player_view)!!
        player = PlayerManager(view.context)

        val skipTextView = view.findViewById<TextView>(R.id.skip_countdown_text)!!
        val skipButton = view.findViewById<View>(R.id.skip_button)!!

        // The player is released before dismissing, so playback stops even if the host does not
        // remove the fragment at once.
        skipButton.setOnClickListener {
            player.release()
            dismiss()
        }

        skipButtonCoordinator = SkipButtonCoordinator(skipButton, skipTextView)

        checkPermissions()
    }

    override fun onResume() {
        super.onResume()

        // The player dimensions are only available once the Fragment was measured.
        // It may not be the case when calling play() from onViewCreated.
        // In that case, use a view tree observer before calling play()
        val dimension = getPlayerDimensions()

        // Playback is deferred only when nothing is cached and nothing is measured yet. For
        // example, a player of 0x0 inside an unmeasured root gives area 0, so play waits for the
        // first layout. The listener removes itself first, so play runs once for that layout pass.
        if (!isRequestingPermission && parameters == null && dimension.area == 0L) {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    play()
                }
            })
        } else if (!isRequestingPermission) {
            play()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing disposes an in-flight fetch so its callbacks cannot fire after pause. If
        // parameters was still null, the next resume fetches again.
        disposables.clear()
        player.reset()

        skipButtonCoordinator.hide()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun dismiss() {
        playerView.visibility = View.GONE
        (activity as IAdVideoViewHost?)?.dismissAd()
    }

    private fun play() {
        // On success the result is cached and play() runs again, now taking the cached branch. An
        // error, including the 6-second timeout, dismisses the ad.
        parameters?.let { play(it) } ?: run {

            // Get the parameters
            val disposable = getImaParametersInteractor.getImaParameters(getPlayerDimensions())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(6, TimeUnit.SECONDS)
                    .subscribe(
                            {
                                parameters = it
                                LOG.d("Got $it")
                                play()
                            },
                            {
                                LOG.d("ERROR: $it", it)
                                dismiss()
                            }
                    )

            disposables.add(disposable)
        }
    }

    private fun play(parameters: ImaParameters) {
        // The delay must be set before init, because onProgress calls onTimePassed, which throws
        // while the delay is still negative.
        skipButtonCoordinator.setSkipDelay(parameters.skipButtonDelay)

        val context = requireContext()
        player.init(context, playerView, parameters, object: AdPlaybackEventListener {
            override fun onPlaybackStarted() {
                // The player view is shown only once playback has actually started.
                playerView.visibility = View.VISIBLE
            }

            override fun onProgress(currentTimeInSec: Int, durationInSec: Int) {
                skipButtonCoordinator.onTimePassed(currentTimeInSec, durationInSec)
            }

            override fun onError() {
                dismiss()
            }

            override fun onPlaybackFinished() {
                dismiss()
            }
        })

    }

    private fun getPlayerDimensions(): Dimension {
        // The player dimensions are only available once the Fragment was measured.
        // This method will return an empty Dimension if it has not been already measured.
        return if (playerView.width == 0 || playerView.height == 0) {
            // If the player is unmeasured, this falls back to the fragment root. A 0x300 player
            // inside a 1080x1920 root yields 1080x1920. With no root view it yields 0x0, which
            // callers treat as not measured.
            view?.let {
                Dimension(it.width, it.height)
            } ?: Dimension(0, 0)
        } else {
            Dimension(playerView.width, playerView.height)
        }
    }

    private fun getBrand(): Brand {
        // If arguments is null, this cast throws.
        return arguments?.getSerializable(BRAND_KEY) as Brand
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first grant result is checked. The outcome is only logged and does not
            // change playback.
            val permissionEnabled = if ((permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) && grantResults[0] == PERMISSION_GRANTED) {
                true
            }
            else{
                false
            }
            LOG.d("onRequestPermissionResult - Is location enabled: $permissionEnabled")

            // Only the flag is cleared here; playback is left to the next onResume.
            isRequestingPermission = false
        }
    }

    private fun checkPermissions() {
        // Without an attached context, no request is made and the flag stays false.
        val context = this.context ?: return

        // Only fine location is checked, but both fine and coarse location are requested together.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
            isRequestingPermission = true
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_CODE)
        }
    }

}
