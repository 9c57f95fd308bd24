/*
 * Downloads a source URL to a local file on a background thread, remembering the listening session
 * id found in the connection's URL, then sends that id as a cookie to fetch a metadata document
 * from the same host's /metadata endpoint. Both transfers go through downloadToFile, which streams
 * in 4 KB chunks and reports progress through a listener; only the first transfer's progress is
 * published to the UI thread and forwarded to the Callback. The task's result is null when no
 * error occurred, or else an error message, and onPostExecute hands it to the Callback.
 */
package com.obleno.sdk;

import android.net.Uri;
import android.os.AsyncTask;

import com.obleno.sdk.helper.SessionHelper;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

public class PodcastDownloadTask extends AsyncTask {

    private static final String TAG = PodcastDownloadTask.class.getSimpleName();

    /**
     * Receives results on the UI thread: onPostExecute gets null or an error message, and
     * onProgressUpdate gets bytes read so far and the expected total, which is 0 when unknown.
     */
    public interface Callback {
        void onPostExecute(String error);

        void onProgressUpdate(long progress, long maxProgress);
    }

    /**
     * Used as a file path rather than fetched: the first download is written to it, and
     * SessionHelper derives the metadata file path from it.
     */
    private final String vastUrl;
    /**
     * Milliseconds, read each time a connection opens, so changing them affects later requests of
     * this task.
     */
    private int connectTimeout = 5000;
    private int readTimeout = 5000;
    private Callback callback;

    public PodcastDownloadTask(String vastUrl) {
        this.vastUrl = vastUrl;
    }

    /**
     * Returns null when the body was fully written or the task was cancelled mid-stream, and
     * otherwise a short error text; the connection and both streams are closed in every case.
     */
    private String downloadToFile(String urlString, String cookie, String destination, ProgressListener listener) {
        OutputStream output = null;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();

            if (cookie != null) {
                urlConnection.setRequestProperty("Cookie", cookie);
            }

            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.connect();

            // sanity check it went ok; if not, report back
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A 404 reply becomes "Server returned HTTP 404" and no output file is opened.
                return String.format(Locale.US, "Server returned HTTP %d", urlConnection.getResponseCode());
            }

            inputStream = urlConnection.getInputStream();
            output = new FileOutputStream(destination);

            // content length is only used for progress reporting; 0 when unknown
            String contentLengthHeader = urlConnection.getHeaderField("Content-Length");
            long fileSize = 0;
            if (contentLengthHeader != null) {
                try {
                    fileSize = Long.parseLong(contentLengthHeader);
                } catch (NumberFormatException e) {
                    //ignore, it's just for progress bar
                }
            }

            long total = 0;
            int count;

            if (listener != null) {
                // Fires once before any bytes are read, so a listener sees the connection and its
                // URL even for an empty body.
                listener.onProgress(urlConnection, new DownloadProgress(total, fileSize));
            }

            byte data[] = new byte[4096];
            while ((count = inputStream.read(data)) != -1) {
                if (this.isCancelled()) { // pick up any cancel call made manually
                    return null;
                }
                total += count;
                output.write(data, 0, count);
                if (listener != null) {
                    listener.onProgress(urlConnection, new DownloadProgress(total, fileSize));
                }
            }
        } catch (SocketTimeoutException e) {
            return "IO timeout";
        } catch (IOException e) {
            // Falls back to the exception's toString when it has no message, so a real failure
            // never comes back as null.
            return (e.getMessage() != null) ? e.getMessage() : e.toString();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    private String buildMetadataUri(String url) throws URISyntaxException {
        URI vastUri = new URI(url);
        URI metaUri = new URI(vastUri.getScheme(), vastUri.getUserInfo(), vastUri.getHost(), vastUri.getPort(), "/metadata", "reporting=true", null);
        return metaUri.toString();
    }


    private String parseListeningSessionId(String urlString) {
        Uri uri = Uri.parse(urlString);
        // Returns null when the parameter is absent.
        return uri.getQueryParameter("listeningSessionID");
    }

    /**
     * Only urls[0] is used: OblenoSDK decorates it for the first download, and it is reduced to
     * the metadata URI for the later ones. A URI syntax error ends the task before anything is
     * downloaded.
     */
    protected String fetchVast(String... urls) {
        String foo;
        String vastMetadataUri = null;
        try {
            vastMetadataUri = buildMetadataUri(urls[0]);
        } catch (URISyntaxException e) {
            return e.getMessage();
        }

        // One-element array so the anonymous listener can store the id it finds; once set to a
        // non-null value it is no longer reparsed.
        final String[] sessionIds = {null};
        String point = downloadToFile(OblenoSDK.decorateURL(urls[0]), null, vastUrl, new ProgressListener() {
            @Override
            public void onProgress(HttpURLConnection con, DownloadProgress downloadProgress) {
                // remember the session id from the (possibly redirected) connection URL
                if (sessionIds[0] == null) {
                    sessionIds[0] = parseListeningSessionId(con.getURL().toString());
                }
                // This first download's progress is the only progress published, since the
                // metadata downloads pass no listener.
                publishProgress(new DownloadProgress[]{downloadProgress});
            }
        });
        if (point != null) {
            return point;
        }
        else if (sessionIds[0] == null || sessionIds[0].isEmpty()) {
            // A missing or empty session id is reported and ends the task, because the metadata
            // request needs it for the AISSessionId cookie.
            foo = "no sessionId found to use in VAST request";
            OblenoSDK.reportError(foo);
            return foo;
        } else {
            // retry fetching VAST up to 3 times
            for (int i = 0; i < 3; i++) {
                String metadataPath = SessionHelper.getVastFilePath(vastUrl);
                point = downloadToFile(vastMetadataUri, "AISSessionId=" + sessionIds[0], metadataPath, null);
                if (point == null) {
                    break; // breaks the loop when success
                }
                foo = "Unable to download VAST: " + point;
                // At most three attempts: the first two failures get ", retrying" appended, the
                // third does not, and the last error is returned; a success leaves point null.
                if (i < 2) {
                    foo += ", retrying";
                }
                OblenoSDK.reportError(foo);
                Logger.log(LoggingBehavior.ERRORS, TAG, foo);
            }
            return point;
        }
    }

    protected void notifyPostExecute(String error) {
        if (callback != null) {
            callback.onPostExecute(error);
        }
    }

    protected void notifyProgress(DownloadProgress... progress) {
        // Each forwarded entry carries bytes written so far and the Content-Length total.
        super.onProgressUpdate(progress);
        if (callback != null) {
            for (DownloadProgress p : progress) {
                callback.onProgressUpdate(p.progress, p.maxProgress);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The execute arguments become fetchVast's urls, so the first one must be the source URL.
        return fetchVast((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null result, meaning no error, is passed through unchanged.
        notifyPostExecute((String) o);
    }

    @Override
    protected void onProgressUpdate(Object[] objects) {
        notifyProgress((DownloadProgress[]) objects);
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }

    public void setConnectTimeout(int t) {
        connectTimeout = t;
    }

    public void setReadTimeout(int t) {
        readTimeout = t;
    }

    private interface ProgressListener {
        void onProgress(HttpURLConnection urlConnection, DownloadProgress downloadProgress);
    }
}
