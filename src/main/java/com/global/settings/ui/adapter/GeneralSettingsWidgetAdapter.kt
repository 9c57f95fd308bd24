/*
 * Adapts a single general settings row into the widget list. The IGeneralSettingsView setters and
 * enableAlexa store display state in BehaviorSubjects. On each bind, the view holder subscribes to
 * those subjects, so it gets the latest values replayed at once and later changes pushed. Creating
 * a holder announces GeneralSettingsViewReady on the shared intent subject.
 */
package com.global.settings.ui.adapter

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.settings.R
import com.global.settings.ui.SettingsIntent
import com.global.settings.ui.SettingsIntent.GeneralSettingsViewReady

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class GeneralSettingsWidgetAdapter (
    type: Int,
    private val intentSubject: PublishSubject<SettingsIntent>,
    val activity: AppCompatActivity
) : WidgetAdapter(type), IGeneralSettingsView {

    companion object {
        private val LOG: Logger = Logger.FACTORY.create(GeneralSettingsWidgetAdapter::class.java)
    }

    /**
     * The widget always reports exactly one item, the single settings row.
     */
    override val itemsCount: Observable<Int> by lazy {
        BehaviorSubject.createDefault(1)
    }

    private val showUserConsentItem = BehaviorSubject.createDefault(false)
    private val downloadOverMeterSubject = BehaviorSubject.createDefault(false)
    /**
     * This subject has no default. Until setLegalLinks is first called, bound holders receive
     * nothing and their legal labels stay untagged, so taps on them send nothing.
     */
    private val legalLinksSubject = BehaviorSubject.create<SignInLinksDTO>()
    /**
     * Only true values reach holders because of the filter in onBind, so this can reveal the Alexa
     * layout but never hide it.
     */
    private val alexaEnableSubject = BehaviorSubject.createDefault(false)
    // Subscriptions of each bound view holder, keyed by its hash code
    val disposables = mutableMapOf<Int, Disposable>()

    override fun createViewHolder(layoutViewMapper: Mapper<Int, View>): WidgetViewHolder {
        val layout = layoutViewMapper.map(R.layout.settings_item_general)

        val holder = GeneralSettingsViewHolder(layout,
            intentSubject,
            activity)

        // Sent once for every holder created, not once per adapter.
        intentSubject.onNext(GeneralSettingsViewReady)

        return holder
    }

    override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
        (widgetViewHolder as? GeneralSettingsViewHolder)?.run {
            bind()
            // put returns the disposable already stored under the same hash code, and disposing it
            // drops that earlier subscription set. Rebinding one holder therefore keeps a single
            // live set, while other holders' entries are left untouched.
            disposables.put(widgetViewHolder.hashCode(), CompositeDisposable(
                downloadOverMeterSubject.subscribe({
                    setDownloadOverMeteredNetwork(it)
                }, {
                    LOG.e("State error", it)
                }),
                legalLinksSubject.subscribe({
                    setLegalLinks(it)
                }, {
                    LOG.e("State error", it)
                }),
                showUserConsentItem.subscribe({
                    enableUserConsent(it)
                }, {
                    LOG.e("State error", it)
                }),
                alexaEnableSubject.filter { it }
                    .subscribe({
                        enableAlexa()
                    }, {
                        LOG.e("State error", it)
                    })
                ))?.dispose()
        }
    }


    /**
     * Each setter only pushes into its subject. Bound holders receive the value through their
     * onBind subscriptions, and holders bound later get it replayed.
     */
    override fun setDownloadOverMeteredNetwork(checked: Boolean) {
        downloadOverMeterSubject.onNext(checked)
    }

    override fun setLegalLinks(links: SignInLinksDTO) {
        legalLinksSubject.onNext(links)
    }

    override fun enableUserConsent(enabled: Boolean) {
        showUserConsentItem.onNext(enabled)
    }

    fun enableAlexa() {
        alexaEnableSubject.onNext(true)
    }
}
