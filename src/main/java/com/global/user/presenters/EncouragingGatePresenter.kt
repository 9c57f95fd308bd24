/*
 * Drives the encouraging sign-in gate screen. On attach it reads the current gate screen data and
 * reasons from the gate manager, shows them in the view, starts loading a cover image and
 * registers for the view's events. Sign-in and sign-up choices are logged only when screen data
 * exists. Dismissing the gate logs a close event and raises the gate manager's stored visit count
 * by one. onDetach removes the listener, disposes the image subscription and clears the view
 * reference.
 */
package com.global.user.presenters

import com.global.core.IResourceProvider
import com.global.core.SignInGateOrigin
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IPresenter
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.EncouragingViewListener
import com.global.user.views.signin.IEncouragingGateView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

internal class EncouragingGatePresenter @Inject constructor(private val signInGateManager: SignInGateManager,
                                                            private val analytics: UserAnalytics,
                                                            private val endpointConfigInteractor: EndpointConfigInteractor,
                                                            private val schedulersProvider: SchedulersProvider,
                                                            private val resourceProvider: IResourceProvider) : IPresenter<IEncouragingGateView> {
    private var attachedView: IEncouragingGateView? = null
    /**
     * Taken from the gate manager at attach time, so later changes in the manager are not seen
     * until the next attach.
     */
    private var screenData: HardGateScreenDTO? = null
    private var subscriptions : CompositeDisposable = CompositeDisposable()

    private val encouragingGateViewListener: EncouragingViewListener = object : EncouragingViewListener {
        override fun onSignInSelected() {
            screenData?.apply {
                analytics.logEncouragementSignInSelected(signInGateManager.totalVisits.get(), this)
            }
        }

        override fun onSignUpSelected() {
            screenData?.apply {
                analytics.logEncouragementSignUpSelected(signInGateManager.totalVisits.get(), this)
            }
        }

        override fun onDismissView() {
            // The close event is logged with the count read before the increment below. For
            // example, a stored count of 3 is logged as 3 and then saved as 4.
            analytics.logGateCloseSelected(SignInGateOrigin.ENCOURAGEMENT.screen,
                signInGateManager.totalVisits.get(), screenData)
            incrementSignInGateTotalCount()
        }
    }

    override fun onAttach(view: IEncouragingGateView) {
        attachedView = view
        screenData = signInGateManager.screenData
        view.onGateScreenChanged(screenData)
        view.addListener(encouragingGateViewListener)
        // A non-null reasons list is shown as it is, even when it is empty; only a null list falls
        // back to the five bundled strings.
        signInGateManager.reasons?.let {
            view.setEncouragingList(it.map { it.text })
        } ?: view.setEncouragingList(getDefaultReasons())
        setImage(screenData?.imageUrl)
    }

    override fun onDetach(view: IEncouragingGateView) {
        view.removeListener(encouragingGateViewListener)
        subscriptions.dispose()
        attachedView = null
    }

    private fun incrementSignInGateTotalCount() {
        signInGateManager.totalVisits.put(signInGateManager.totalVisits.get() + 1)
    }

    private fun setImage(url: String?) {
        // Without an image URL no subscription is made, the default cover is shown at once, and
        // the subscriptions field keeps its previous container.
        if (url == null) {
            attachedView?.setDefaultCover()
            return
        }
        // The cover address is the base image URL from endpoint configuration with the screen's
        // URL appended unchanged. For example, base "base/" and url "cover.png" give
        // "base/cover.png". An error on the stream falls back to the default cover.
        subscriptions = CompositeDisposable(endpointConfigInteractor.baseImageUrlObservable
            .subscribeOn(schedulersProvider.background)
            .observeOn(schedulersProvider.main)
            .subscribe({
                attachedView?.setCoverImage("$it$url")
            }, {
                attachedView?.setDefaultCover()
            }))
    }

    private fun getDefaultReasons(): List<String> {
        return listOf(resourceProvider.getString(R.string.sign_in_reason_1),
            resourceProvider.getString(R.string.sign_in_reason_2),
            resourceProvider.getString(R.string.sign_in_reason_3),
            resourceProvider.getString(R.string.sign_in_reason_4),
            resourceProvider.getString(R.string.sign_in_reason_5))
    }
}
