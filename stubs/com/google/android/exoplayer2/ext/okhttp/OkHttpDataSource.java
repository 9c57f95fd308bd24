// Stand-in for ExoPlayer's OkHttp extension (extension-okhttp, not served): an HttpDataSource that
// loads over an OkHttp Call.Factory, sending the set request properties and a Range header for the
// spec's position and length, and exposing the response code and headers.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

    private final Call.Factory callFactory;
    private final String userAgent;
    private final CacheControl cacheControl;
    private final RequestProperties requestProperties = new RequestProperties();
    private DataSpec dataSpec;
    private Response response;
    private InputStream responseStream;
    private long bytesToRead;
    private long bytesRead;

    public OkHttpDataSource(Call.Factory callFactory, String userAgent, CacheControl cacheControl) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.cacheControl = cacheControl;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        bytesRead = 0;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> property : requestProperties.getSnapshot().entrySet()) {
            builder.header(property.getKey(), property.getValue());
        }
        for (Map.Entry<String, String> property : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(property.getKey(), property.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length != C.LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "";
            builder.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        // The real data source sends Accept-Encoding: identity when the spec lacks the gzip flag,
        // but this stub never does. When no Range header goes out, OkHttp then adds gzip itself
        // and decompresses the body, which can leave the content length unknown.
        if (userAgent != null) builder.header("User-Agent", userAgent);
        if (cacheControl != null) builder.cacheControl(cacheControl);
        try {
            response = callFactory.newCall(builder.build()).execute();
            responseStream = response.body().byteStream();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        int code = response.code();
        if (!response.isSuccessful()) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            closeQuietly();
            throw new InvalidResponseCodeException(code, response.message(), headers, dataSpec);
        }
        try {
            // A server that ignored the Range header answers 200 from byte 0: skip to the position.
            long skip = code == 200 ? dataSpec.position : 0;
            while (skip > 0) {
                long skipped = responseStream.skip(skip);
                if (skipped <= 0) throw new IOException("Unable to skip to the requested position");
                skip -= skipped;
            }
        } catch (IOException e) {
            closeQuietly();
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        long contentLength = response.body().contentLength();
        bytesToRead = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength != -1 ? contentLength - (code == 200 ? dataSpec.position : 0) : C.LENGTH_UNSET;
        transferStarted(dataSpec);
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        if (readLength == 0) return 0;
        if (bytesToRead != C.LENGTH_UNSET) {
            long remaining = bytesToRead - bytesRead;
            if (remaining == 0) return C.RESULT_END_OF_INPUT;
            readLength = (int) Math.min(readLength, remaining);
        }
        try {
            int read = responseStream.read(buffer, offset, readLength);
            if (read == -1) return C.RESULT_END_OF_INPUT;
            bytesRead += read;
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public void close() {
        if (response != null) {
            closeQuietly();
            transferEnded();
        }
    }

    private void closeQuietly() {
        response.close();
        response = null;
        responseStream = null;
    }

    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }
}
