/*
 * OkHttp interceptor that logs each outgoing request's URL, connection and headers at debug level,
 * passes the request down the chain, then logs the response URL, elapsed time and headers. The
 * response is returned unchanged.
 */
package com.global.guacamole.utils.okhttp;

import com.global.guacamole.types.Logger;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor
{
    private static final Logger LOG = Logger.FACTORY.create(LoggingInterceptor.class);

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        long t1 = System.nanoTime();
        LOG.d(String.format("Sending request '%s', Connection: '%s', Headers: '%s'", request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // The nanosecond difference divided by 1e6 gives milliseconds, so 12,345,678 ns prints as
        // 12.3ms; Locale.UK fixes the decimal separator as a dot.
        LOG.d(String.format(Locale.UK,"Received response for %s in %.1fms%n%s",
        response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        return response;
    }

    private String stringifyRequestBody(Request request)
    {
        try
        {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            // A request with no body returns a placeholder instead of writing to the buffer.
            if(copy.body() == null)
                return "[no body]";

            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch(final IOException e)
        {
            return "[did not work]";
        }
    }
}
