/*
 * Drives a settings RecyclerView by joining the rows of six widget adapters, each owning one view
 * type. onAttach attaches the widgets and subscribes to their item counts. Whenever any count
 * changes it rebuilds a flat per-row type list and refreshes the view. onDetach disposes that
 * subscription and onDestroy forwards teardown. View holders are created and bound through the
 * widget whose type matches, with positions rebased to that widget's own block.
 */
package com.global.settings.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.global.configuration.ui.DebugConfigListener
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.settings.ui.SettingsIntent
import com.global.settings.ui.adapter.SettingsWidgetType.*
import com.global.stations.StationItem
import com.global.user.settings.AccountSettingsWidgetAdapter
import com.global.user.settings.SignOutWidgetAdapter

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class SettingsAdapter(intentSubject: PublishSubject<SettingsIntent>,
                               debugConfigListener: DebugConfigListener,
                               activity: AppCompatActivity,
                               splashScreenLauncher: () -> Unit
) : RecyclerView.Adapter<WidgetViewHolder>(), ISettingsAdapterView {
    private companion object {
        val LOG = Logger.FACTORY.create(SettingsAdapter::class.java)
    }

    private val subscriptions by lazy { CompositeDisposable() }
    /**
     * Holds one entry per visible row, giving that row's widget type; rows of one widget are
     * contiguous, in settingsWidgets order. It stays empty until the first count emission, so the
     * list shows nothing before then.
     */
    private var typesList = listOf<Int>()

    /**
     * This order fixes the on-screen order of the blocks; each type is a distinct
     * SettingsWidgetType ordinal, so a type lookup finds one widget.
     */
    private val settingsWidgets: List<WidgetAdapter> = listOf(
        AccountSettingsWidgetAdapter(SIGN_IN.toInt()),
        BrandLabelWidgetAdapter(BRAND_LABEL.toInt()),
        BrandSettingsWidgetAdapter(BRAND.toInt(), intentSubject),
        GeneralSettingsWidgetAdapter(GENERAL.toInt(), intentSubject, activity),
        SignOutWidgetAdapter(SIGN_OUT.toInt(), splashScreenLauncher),
        VersionInfoWidgetAdapter(VERSION_INFO.toInt(), intentSubject, debugConfigListener)
    )

    override fun getItemCount(): Int {
        return typesList.count()
    }

    override fun getItemViewType(position: Int): Int {
        return typesList[position]
    }

    fun onAttach() {
        settingsWidgets.forEach { it.onAttach() }

        // getItemCount and getItemViewType read the replaced typesList; the whole list is then
        // refreshed on the main thread, and errors are only logged.
        subscriptions.add(settingsWidgets.toTypeCountPairListObservable()
            .compose(createListOfViewTypes)
            .doOnNext { typeList -> typesList = typeList }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notifyDataSetChanged() },
                { error -> LOG.e("Error creating settings", error) }
            )
        )
    }

    private fun List<WidgetAdapter>.toTypeCountPairListObservable(): Observable<List<Pair<Int, Int>>> {
        val list = map {
            it.itemsCount.map { currentCount ->
                Pair(it.type, currentCount)
            }
        }
        // Emits nothing until every widget's itemsCount has emitted at least once, then a fresh
        // list of (type, count) pairs on any change; the cast restores the type lost in the
        // array-based combiner.
        return Observable.combineLatest(list) {
            it.map { any -> any as Pair<Int, Int> }
        }
    }

    /**
     * Expands counts into rows, e.g. [(0,1),(1,1),(2,3)] becomes [0,1,2,2,2]; a count of zero or
     * less adds nothing for that widget.
     */
    private val createListOfViewTypes = ObservableTransformer<List<Pair<Int, Int>>, List<Int>> { upstream ->
        upstream.map { pairs ->
            mutableListOf<Int>().apply {
                pairs.forEach {
                    for (currentItem in 0 until it.second) {
                        add(it.first)
                    }
                }
            }
        }
    }

    fun onDetach() {
        settingsWidgets.forEach { it.onDetach() }
        // clear rather than dispose keeps the container usable, so a later onAttach can subscribe
        // again.
        subscriptions.clear()
    }

    fun onDestroy() {
        settingsWidgets.forEach { it.onDestroy() }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): WidgetViewHolder {
        val mapper = object : Mapper<Int, View> {
            override fun map(layout: Int): View =
                LayoutInflater.from(container.context).inflate(layout, container, false)
        }

        // A view type that no widget owns throws InstantiationError.
        return settingsWidgets.firstOrNull { it.type == viewType }?.createViewHolder(mapper)
            ?: throw InstantiationError("Could not instantiate a WidgetViewHolder for unknown type $viewType")
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val type = getItemViewType(position)
        // indexOf finds the first row of this type's contiguous block, giving the widget a local
        // index; with [0,1,2,2,2], position 3 binds widget 2 at index 1.
        val adjPosition = position - typesList.indexOf(type)

        settingsWidgets.find { SettingsWidgetType.fromInt(it.type) == SettingsWidgetType.fromInt(type) }
            ?.onBind(holder, adjPosition)
    }

    /**
     * Each setter below selects widgets by type and concrete class, so it does nothing when none
     * match.
     */
    override fun enableUserConsent(enabled: Boolean) {
        settingsWidgets.filter { SettingsWidgetType.fromInt(it.type) == GENERAL }.filterIsInstance<GeneralSettingsWidgetAdapter>()
            .forEach { widget -> widget.enableUserConsent(enabled) }
    }

    override fun setDownloadOverMeteredNetwork(checked: Boolean) {
        settingsWidgets.filter { SettingsWidgetType.fromInt(it.type) == GENERAL }.filterIsInstance<GeneralSettingsWidgetAdapter>()
            .forEach { widget -> widget.setDownloadOverMeteredNetwork(checked) }
    }

    override fun setLegalLinks(links: SignInLinksDTO) {
        settingsWidgets.filter { SettingsWidgetType.fromInt(it.type) == GENERAL }.filterIsInstance<GeneralSettingsWidgetAdapter>()
            .forEach { widget -> widget.setLegalLinks(links) }
    }

    override fun setData(stationItems: List<StationItem>) {
        // If the brand widget is missing or of another class, the as? cast yields null and the
        // items are dropped.
        settingsWidgets.find { it.type == BRAND.toInt() }.run {
            (this as? BrandSettingsWidgetAdapter)?.setItems(stationItems)
        }
    }

    override fun setStationSettingsHeaderVisibility(isVisible: Boolean) {
        settingsWidgets.filter { SettingsWidgetType.fromInt(it.type) == BRAND_LABEL }
            .filterIsInstance<BrandLabelWidgetAdapter>()
            .forEach { widget -> widget.setStationSettingsHeaderVisibility(isVisible) }
    }

    fun setVersionString(versionString: String) {
        settingsWidgets.filter { SettingsWidgetType.fromInt(it.type) == VERSION_INFO }
            .filterIsInstance<VersionInfoWidgetAdapter>()
            .forEach { widget -> widget.setVersionInfo(versionString) }
    }

    fun enableAlexa() {
        settingsWidgets.filter { SettingsWidgetType.fromInt(it.type) == GENERAL }.filterIsInstance<GeneralSettingsWidgetAdapter>()
            .forEach { it.enableAlexa() }
    }
}
