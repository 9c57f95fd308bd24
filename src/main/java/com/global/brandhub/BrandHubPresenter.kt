/*
 * Drives the brand hub screen as an MVI presenter. The initial intent resolves to a fetch action,
 * and its processor turns connectivity changes into loading, success or error reductions of the
 * state. A separate My Radio stream is merged in, and each of its emissions triggers navigation
 * plus a state reduction. Attaching and detaching a view also report Started and Stopped to the
 * socket lifecycle repository.
 */
package com.global.brandhub

import com.global.brandhub.api.BrandHubInteractor
import com.global.brandhub.lifecycle.SocketLifecycleRepository
import com.global.brandhub.lifecycle.SocketLifecycleState
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.mvi.Effects
import com.global.stations.StationsModel
import io.reactivex.Observable
import java.net.UnknownHostException

internal class BrandHubPresenter(
    brandHubInteractor: BrandHubInteractor,
    private val schedulers: SchedulersProvider,
    private val errorHandler: MviErrorHandler,
    private val lifecycleRepository: SocketLifecycleRepository,
    private val stationsModel: StationsModel,
    private val endpointConfigInteractor: EndpointConfigInteractor,
    private val connectivityObservable: IConnectivityObservable

) : BaseMviPresenter<MviView<BrandHubIntent, BrandHubState>, BrandHubState, BrandHubIntent, BrandHubAction>(
    BrandHubState.DEFAULT_STATE,
    BrandHubIntent.InitialIntent,
    {
        registerIntentResolvers {
            resolver<BrandHubIntent.InitialIntent, BrandHubAction> {
                BrandHubAction.FetchDataAction
            }
        }
        applyRxProcessor<BrandHubAction.FetchDataAction> {
            // switchMap replaces the inner stream on each connectivity emission, so losing the
            // connection drops an in-flight fetch and reconnecting starts a fresh one.
            connectivityObservable.delayedInternetConnectivityObservable()
                .switchMap { isConnected ->
                    if (isConnected) {
                        // Loading is emitted first through startWith, then the success reduction.
                        // On failure the error handler's retry transformer emits the error
                        // reduction.
                        brandHubInteractor
                            .getBrandHubItemsFromHerald(stationsModel, endpointConfigInteractor)
                            .map(BrandHubReducers::successReducer)
                            .compose(errorHandler.retryAndEmitValue(BrandHubReducers::errorReducer))
                            .startWith(BrandHubReducers.loadingReducer())
                    } else {
                        // Being offline is reported as an UnknownHostException, so it goes through
                        // the same error reducer as a failed network lookup.
                        Observable.just(BrandHubReducers.errorReducer(UnknownHostException()))
                    }
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .mergeWith(
                    brandHubInteractor
                        .getMyRadioStream()
                        .observeOn(schedulers.main)
                        .publish { upstream ->
                            // Navigate to My Radio for each emitted stream while passing the stream through
                            Observable.merge(
                                Effects(upstream, Pair::class)
                                    .navigation {
                                        // Reads the brand from the pair's second element, cast to
                                        // StreamIdentifier, and navigates to My Radio with it.
                                        val brand = MyRadioStreamIdentifier.getBrand(it.second as StreamIdentifier<*>)
                                        navigate(
                                            BrandHubEffects.GoToMyRadio(brand),
                                            MY_RADIO_FRAGMENT
                                        )
                                    }
                                    .toObservable(),
                                upstream
                            )
                        }
                        .map {
                            // Every item of the merged stream maps to the same show-My-Radio
                            // reduction and its value is discarded.
                            BrandHubReducers.showMyRadioReducer()
                        }
                        .subscribeOn(schedulers.background)
                )
        }
    }
) {

    override fun onAttach(view: MviView<BrandHubIntent, BrandHubState>) {
        super.onAttach(view)
        // Marks the socket lifecycle as Started only after the base presenter has attached the
        // view.
        lifecycleRepository.updateState(SocketLifecycleState.Started)
    }

    override fun onDetach(view: MviView<BrandHubIntent, BrandHubState>) {
        // Stopped is reported before the base detach, the reverse of the order used in onAttach.
        lifecycleRepository.updateState(SocketLifecycleState.Stopped)
        super.onDetach(view)
    }

    companion object {
        /**
         * Destination tag passed with the GoToMyRadio effect.
         */
        private const val MY_RADIO_FRAGMENT = "my_radio_fragment"
    }
}
