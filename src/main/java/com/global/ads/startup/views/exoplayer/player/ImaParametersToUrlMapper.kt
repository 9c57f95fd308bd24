/*
 * Turns ImaParameters into an HTTPS ad request URI by filling an OkHttp HttpUrl.Builder in a fixed
 * order: correlator first, then the validated core fields, then the tracking fields, then a single
 * cust_params value. Custom pairs are joined in a StringBuilder with pre-escaped separators and
 * added encoded, so the server receives them as one nested query string.
 */
package com.global.ads.startup.views.exoplayer.player

import com.global.ads.startup.views.exoplayer.model.AdTrackingParameters
import com.global.ads.startup.views.exoplayer.model.CustomParameters
import com.global.ads.startup.views.exoplayer.model.ImaParameters
import com.global.guacamole.types.Mapper
import java.net.URI
import okhttp3.HttpUrl

private const val BASE_IMA_URL_SCHEME = "https"
private const val BASE_IMA_URL_HOST = "pubads.g.doubleclick.net"
private const val BASE_IMA_URL_PATH = "gampad/ads"
private const val ESCAPED_AMP = "%26"
private const val ESCAPED_EQ = "%3D"
private const val ESCAPED_COMMA = "%2C"

private const val VALID_TEST_URL =
    "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_NETWORK_CODE/test/Appvideo_vast&description_url=%5Bplaceholder%5D&env=vp&impl=s&correlator=&tfcd=0&npa=0&gdfp_req=1&output=vast&sz=400x300%7C640x480&unviewed_position_start=1"

/**
 * Mapper class that creates a http request URL for Google IMA SDK based on [ImaParameters].
 * Throws [IllegalArgumentException] if parameters are not valid.
 */
class ImaParametersToUrlMapper : Mapper<ImaParameters, URI> {
    /**
     * Uses the wall-clock time in milliseconds as the correlator, so separate calls normally
     * produce different URIs.
     */
    override fun map(params: ImaParameters): URI {
        return map(params, System.currentTimeMillis())
    }

    fun map(params: ImaParameters, correlator: Long): URI {
        return HttpUrl.Builder()
            .scheme(BASE_IMA_URL_SCHEME)
            .host(BASE_IMA_URL_HOST)
            .addPathSegments(BASE_IMA_URL_PATH)
            .addLongQueryParameter("correlator", correlator)
            .apply {
                // Validation runs after the correlator is added but before build(), so invalid
                // input throws IllegalArgumentException and no URI is returned.
                if (!params.isValid()) {
                    throw IllegalArgumentException("Invalid IMA parameters!")
                }
                // iu and sz are added as already encoded, so percent escapes inside them are kept
                // rather than escaped again. OkHttp encodes the remaining values.
                addEncodedQueryParameter("iu",params.iu)
                    .addEncodedQueryParameter("sz",params.sz)
                    .addQueryParameter("env", params.environment)
                    .addQueryParameter("impl", params.impl)
                    .addQueryParameter("output", params.output)
                    .addQueryParameter("description_url", params.descriptionUrl)
                    .addLongQueryParameter("unviewed_position_start", params.unviewedPositionStart)
                    .addLongQueryParameter("gdfp_req", params.gdfpReq)
            }
            .apply {
                insertAdTrackingParameters(this, params.adTrackingParameters)
                insertCustomParameters(this, params.customParameters, params.adTrackingParameters)
            }
            .build().uri()
    }

    private fun insertAdTrackingParameters(
        builder: HttpUrl.Builder,
        adTrackingParameters: AdTrackingParameters
    ) {
        // A null idType or rdid is written as a bare name with no value. npa is the inverse of
        // consent: userConsented true gives npa=0.
        builder.addQueryParameter("idtype", adTrackingParameters.idType)
            .addQueryParameter("rdid", adTrackingParameters.rdid)
            .addBooleanQueryParameterAsNumber("is_lat", adTrackingParameters.is_lat)
            .addBooleanQueryParameterAsNumber("npa", !adTrackingParameters.userConsented)
    }

    private fun insertCustomParameters(
        builder: HttpUrl.Builder,
        customParams: CustomParameters?,
        adTrackingParameters: AdTrackingParameters
    ) {
        val customParamsBuilder = StringBuilder()
        // gdpr_consent is always attempted first, so any custom pairs that follow it are joined to
        // it with an escaped ampersand.
        customParamsBuilder.appendParam(
            key = "gdpr_consent",
            value = adTrackingParameters.iabUserConsentString
        )
        customParams?.let {
            customParamsBuilder.appendParam(key = "bundleId", value = it.bundleId)
                .appendParam(key = "brand", value = it.brand)
                .appendParam(key = "local", value = it.local)
                .appendParam(key = "topleveldomain", value = it.topleveldomain)
                .appendParam(key = "playerWidth", value = it.playerDimensions.width)
                .appendParam(key = "playerHeight", value = it.playerDimensions.height)
            // Latitude and longitude are added only when the location reports itself valid.
            if (it.location.valid) {
                customParamsBuilder.appendParam(key = "lat", value = it.location.latitude)
                    .appendParam(key = "long", value = it.location.longitude)
            }
            customParamsBuilder.appendParam(key = "nmcuid", value = it.nmcuid)
                .appendParam(key = "nmc", value = it.nmc)
        }
        // The builder is empty when the consent string is null or empty and no custom pair had a
        // value; cust_params is then left out. Otherwise the escapes stay as written, for example
        // gdpr_consent%3Dabc%26brand%3Dx%2Cy.
        if (customParamsBuilder.isNotEmpty()) {
            builder.addEncodedQueryParameter("cust_params", customParamsBuilder.toString())
        }
    }

    /**
     * Writes 1 for true, 0 for false, and only the bare name for null.
     */
    private fun HttpUrl.Builder.addBooleanQueryParameterAsNumber(name: String, value: Boolean?): HttpUrl.Builder {
        return value.let {
            when (it) {
                null -> addQueryParameter(name, null)
                else -> addQueryParameter(name, if (it) "1" else "0")
            }
        }
    }

    /**
     * Writes the decimal text of the value, or only the bare name for null.
     */
    private fun HttpUrl.Builder.addLongQueryParameter(name: String, value: Long?): HttpUrl.Builder {
        return value.let {
            when (it) {
                null -> addQueryParameter(name, null)
                else -> addQueryParameter(name, it.toString())
            }
        }
    }

    /**
     * A null or empty value adds nothing, not even its key.
     */
    private fun StringBuilder.appendParam(key: String, value: String?): StringBuilder {
        if (value.isNullOrEmpty()) {
            return this
        }
        // The separator is written only between pairs, so the string never starts with %26.
        if (this.isNotEmpty()) {
            append(ESCAPED_AMP)
        }
        append(key)
        append(ESCAPED_EQ)
        // Only commas are escaped here; all other characters in the value are appended as given.
        append(value.replace(",", ESCAPED_COMMA))
        return this
    }

    /**
     * A null number is skipped. Zero becomes "0", which is not empty, so it is kept; for example,
     * playerWidth 0 gives playerWidth%3D0.
     */
    private fun StringBuilder.appendParam(key: String, value: Number?): StringBuilder {
        value?.let {
            appendParam(key, value.toString())
        }
        return this
    }
}
