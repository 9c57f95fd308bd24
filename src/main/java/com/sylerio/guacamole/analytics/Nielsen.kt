/*
 * Reports analytics events and looks up an advertising-based id and user segment data, with every
 * path gated on the consent checker. report turns an EventInfo into a string map (the event name,
 * an optional buid, and fields specific to the event's subtype) and passes it to VelrezaReporter.
 * loadSegments chains getId into nielsenApi.fetchNielsenData, so segment data depends on the id
 * getId resolves. Missing consent, invalid ids and errors all produce the shared fallback id or
 * data instead of an error.
 */
package com.sylerio.guacamole.analytics

import android.content.Context

import com.velreza.sdk.VelrezaReporter
import com.global.core.NielsenProvider
import com.global.core.advertising.IAnalyticsInfoProvider
import com.global.core.analytics.data.ContentViewEventInfo
import com.global.core.analytics.data.EventInfo
import com.global.core.analytics.data.NavigationEventInfo
import com.global.core.analytics.data.StateEventInfo
import com.global.core.analytics.data.StreamEventInfo
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.NielsenApi
import com.global.guacamole.data.NielsenData
import com.global.guacamole.data.NielsenId
import com.global.guacamole.data.NielsenUserData
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.NielsenMarketingCloud

import io.reactivex.Observable
import io.reactivex.Single

class Nielsen(
    private val context: Context,
    private val nielsenApi: NielsenApi,
    private val userConsentChecker: UserConsentChecker,
    private val analyticsInfo: IAnalyticsInfoProvider
) : NielsenProvider {

    init {
        // The consent check against NielsenMarketingCloud runs once, at construction, before any
        // method can be called.
        userConsentChecker.isForOrThrow(REQUIRED_CONSENTABLE)
    }

    override fun report(event: EventInfo, gigyaUID: String) {
        // Without consent the event is dropped silently: nothing is logged and nothing is sent.
        if (userConsentChecker.doesNotHaveConsent()) {
            return
        }

        val reportMap = event.asMap(gigyaUID)
        LOG.d("Sending Nielsen event: $reportMap")
        VelrezaReporter.report(context, reportMap)
    }

    override fun getId(): Single<NielsenId> {
        if (userConsentChecker.doesNotHaveConsent()) {
            // Without consent the ad info is never read, and callers get a default-constructed
            // NielsenId.
            return Single.just(FALLBACK_NIELSEN_ID)
        }

        // Invalid ad info and any upstream error both become the fallback id, so this Single does
        // not fail.
        return analyticsInfo.adInfo
            .map { if (it.valid) NielsenId(it.id) else FALLBACK_NIELSEN_ID }
            .onErrorReturn { FALLBACK_NIELSEN_ID }
    }

    override fun loadSegments(): Observable<NielsenUserData> {
        if (userConsentChecker.doesNotHaveConsent()) {
            // Mapping to user gives this path the same output shape as the consented path below.
            return Observable.just(FALLBACK_NIELSEN_DATA)
                .map { it.user }
        }

        // The outer onErrorReturnItem catches errors from getId or flatMap, so the observable
        // emits one NielsenUserData and then completes.
        return getId()
            .flatMap {
                // Only a valid id triggers a network fetch. Otherwise fallback data is returned
                // without a request.
                if (it.isValid()) {
                    // A failed fetch is replaced with fallback data here, so one request error
                    // does not reach subscribers.
                    nielsenApi.fetchNielsenData(adId = it.id)
                        .onErrorReturn { FALLBACK_NIELSEN_DATA }
                } else {
                    Single.just(FALLBACK_NIELSEN_DATA)
                }
            }
            .onErrorReturnItem(FALLBACK_NIELSEN_DATA)
            .toObservable()
            .map { it.user }
    }

    /**
     * The key "event name" contains a space. A gigyaUID that is empty or only whitespace, such as
     * "   ", leaves out "buid" entirely.
     */
    private fun EventInfo.asMap(gigyaUID: String) = hashMapOf<String, String?>().apply {
        this["event name"] = event.eventName
        if (!gigyaUID.isBlank()) {
            this["buid"] = gigyaUID
        }

        // EventInfo subtypes not listed here add nothing, so their map holds only the event name
        // and any buid.
        when (val eventInfo = this@asMap) {
            is StreamEventInfo -> addFromEvent(eventInfo)
            is NavigationEventInfo -> addFromEvent(eventInfo)
            is ContentViewEventInfo -> addFromEvent(eventInfo)
            is StateEventInfo -> addFromEvent(eventInfo)
        }
    }

    private fun HashMap<String, String?>.addFromEvent(eventInfo: StreamEventInfo) {
        // A null brand still writes the "brand_name" key, with a null value, instead of leaving
        // the key out.
        this["brand_name"] = eventInfo.brand?.let { toNielsenBrand(it) }
        this["type"] = toNielsenType(eventInfo.type)
        this["showname"] = eventInfo.showname
    }

    private fun HashMap<String, String?>.addFromEvent(eventInfo: NavigationEventInfo) {
        this["brand_name"] = eventInfo.brand?.let { toNielsenBrand(it) }
        this["section"] = eventInfo.section.navName
    }

    private fun HashMap<String, String?>.addFromEvent(eventInfo: ContentViewEventInfo) {
        this["brand_name"] = eventInfo.brand?.let { toNielsenBrand(it) }
        this["url"] = eventInfo.url
    }

    private fun HashMap<String, String?>.addFromEvent(eventInfo: StateEventInfo) {
        this["brand_name"] = eventInfo.brand?.let { toNielsenBrand(it) }
    }

    /**
     * Stream types outside these four map to an empty string, not null.
     */
    private fun toNielsenType(type: StreamType): String {
        return when (type) {
            StreamType.LIVE -> "live"
            StreamType.CATCH_UP -> "catchup"
            StreamType.MYRADIO -> "my"
            StreamType.PLAYLIST -> "playlist"
            else -> ""
        }
    }

    /**
     * There is no else branch, so adding a Brand value makes this when non-exhaustive and fails
     * compilation until the value is mapped.
     */
    private fun toNielsenBrand(brand: Brand): String {
        return when (brand) {
            Brand.GLOBAL -> "Global"
            Brand.CAPITAL -> "Capital"
            Brand.CAPITAL_DANCE -> "CapitalDance"
            Brand.CAPITAL_XTRA -> "CapitalXtra"
            Brand.HEART -> "Heart"
            Brand.RADIOX -> "RadioX"
            Brand.CLASSIC -> "Classic"
            Brand.LBC -> "Lbc"
            Brand.SMOOTH -> "Smooth"
            Brand.GOLD -> "Gold"
            Brand.HEART_80S -> "Heart80s"
            Brand.HEART_DANCE -> "HeartDance"
            Brand.CAPITAL_XTRA_RELOADED -> "CapitalXtraReloaded"
            Brand.HEART_90S -> "Heart90s"
            Brand.HEART_70S -> "Heart70s"
            Brand.HEART_XMAS -> "HeartXmas"
            Brand.SMOOTH_COUNTRY -> "SmoothCountry"
            Brand.SMOOTH_CHILL -> "SmoothChill"
            Brand.LBC_NEWS -> "LbcNews"
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create(Nielsen::class.java)
        /**
         * These fallbacks are shared instances built with default constructors and are reused on
         * every fallback path.
         */
        private val FALLBACK_NIELSEN_DATA = NielsenData(NielsenUserData())
        private val REQUIRED_CONSENTABLE = NielsenMarketingCloud
        private val FALLBACK_NIELSEN_ID = NielsenId()
    }
}
