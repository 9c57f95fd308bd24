/*
 * Fluent contract for assembling a stream URL: each with-method returns the builder, and build
 * produces the final string.
 */
package com.sylerio.guacamole.playback.live.utils;

import kotlin.jvm.functions.Function1;

public interface IRadioUrlBuilder {

    IRadioUrlBuilder withStreamUrl(String streamUrl);

    IRadioUrlBuilder withDecorator(Function1<String, String> decorator);

    IRadioUrlBuilder withHdStreamQueryTemplate(String hdStreamQueryTemplate);

    String build();

}
