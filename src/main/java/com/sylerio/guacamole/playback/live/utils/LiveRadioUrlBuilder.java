/*
 * Builds a live stream URL by appending an optional templated HD query, which carries a signed
 * token, to the stream URL's own query, then passes the result through an optional decorator. The
 * with-methods only store state in fields, and build reads all of them. Set the stream URL before
 * build, or build returns an empty string. The token is built from the installation id, the
 * current time in seconds and a SHA-256 hash.
 */
package com.sylerio.guacamole.playback.live.utils;

import android.net.Uri;

import com.global.guacamole.utils.time.TimeProxy;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import com.sylerio.guacamole.analytics.InstallationIdProvider;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class LiveRadioUrlBuilder implements IRadioUrlBuilder {

    /**
     * Goes into the hashed material only and never into the visible token, so the hash cannot be
     * recomputed from the URL alone.
     */
    private static final String HD_AUDIO_SECRET_KEY = "YOUR_HD_AUDIO_SECRET_KEY";
    private static final String HD_AUDIO_AUTH_KEY = "hdauth";
    private static final String QUERY_SEPARATOR = "&";
    private static final String HD_AUDIO_HASH_INGREDIENTS_SEPARATOR = ":";
    private static final String HD_AUDIO_AUTH_SEPARATOR = ":";

    private final MessageDigestFacade mMessageDigestFacade = new MessageDigestFacade();

    private String mStreamUrl = "";
    private Template mHdStreamQueryTemplate = null;
    private Function1<String, String> mDecorator;
    private InstallationIdProvider mInstallationIdProvider;

    public LiveRadioUrlBuilder(InstallationIdProvider installationIdProvider) {
        mInstallationIdProvider = installationIdProvider;
    }

    @Override
    public LiveRadioUrlBuilder withStreamUrl(String streamUrl) {
        mStreamUrl = streamUrl;
        return this;
    }

    @Override
    public LiveRadioUrlBuilder withDecorator(Function1<String, String> decorator) {
        mDecorator = decorator;
        return this;
    }

    @Override
    public LiveRadioUrlBuilder withHdStreamQueryTemplate(String hdStreamQueryTemplate) {
        // An empty template string clears the template, and then build adds no HD parameters; a
        // null argument throws from isEmpty.
        mHdStreamQueryTemplate = !hdStreamQueryTemplate.isEmpty() ? Mustache.compiler().compile(hdStreamQueryTemplate) : null;
        return this;
    }

    @Override
    public String build() {
        String url = "";
        // An empty stream URL short-circuits: no token is generated and the decorator is not
        // invoked.
        if (mStreamUrl.isEmpty()) {
            return url;
        }

        // Seconds rather than milliseconds, so the token's timestamp is the same value that is
        // hashed.
        String hdQueryParams = generateHdQueryParams(TimeProxy.currentTimeMillis() / 1000);

        Uri.Builder uriBuilder = Uri.parse(mStreamUrl).buildUpon();


        String liveStreamUrlQuery = uriBuilder.build().getEncodedQuery();
        String queryParams = liveStreamUrlQuery != null ? liveStreamUrlQuery : "";
        if (!hdQueryParams.isEmpty()){
            if (!queryParams.isEmpty()) {
                queryParams += QUERY_SEPARATOR;
            }
            queryParams += hdQueryParams;
        }

        // encodedQuery stores the joined string as already encoded, so the template's output is
        // not escaped a second time.
        url = uriBuilder
                .encodedQuery(queryParams)
                .build()
                .toString();

        String decoratedUrl = (mDecorator == null) ? url : mDecorator.invoke(url);
        // A decorator returning null leaves the undecorated url in place
        if (decoratedUrl == null){
            return url;
        }

        return decoratedUrl;
    }

    private String generateHdQueryParams(long timestamp) {
        if (mHdStreamQueryTemplate == null) {
            return "";
        }
        String installationId = mInstallationIdProvider.getInstallationId();
        // For installation id "abc" and timestamp 1700, the hashed input is "abc:1700:" followed
        // by the secret key.
        String hashIngredients = installationId + HD_AUDIO_HASH_INGREDIENTS_SEPARATOR + timestamp + HD_AUDIO_HASH_INGREDIENTS_SEPARATOR + HD_AUDIO_SECRET_KEY;
        String hash = mMessageDigestFacade.decodeSha256Hex(hashIngredients);
        // The visible token repeats the id and timestamp in clear text, giving "abc:1700:<hex
        // hash>" for the example above.
        String hdParamToken = installationId + HD_AUDIO_AUTH_SEPARATOR + timestamp + HD_AUDIO_AUTH_SEPARATOR + hash;

        Map<String, String> context = new HashMap<>();
        context.put(HD_AUDIO_AUTH_KEY, hdParamToken);
        // The template can insert the token through the variable named by HD_AUDIO_AUTH_KEY; the
        // rendered text becomes the HD query fragment.
        return mHdStreamQueryTemplate.execute(context);
    }
}
