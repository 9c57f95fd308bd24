/*
 * Sends plain-text POSTs and GETs to remote endpoints through one shared OkHttp client with
 * 60-second connect, read and write timeouts. callRestService posts a payload and returns the body
 * on success, while callRtd, callOptout and callCDN run callGet and return its body on success. On
 * a non-success status each throws an SDKException whose details map records the URL and the
 * response under keys specific to the call kind; transport errors from execute propagate as
 * thrown.
 */
package com.velreza.sdk.http;

import android.util.Pair;

import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommManager {
    public static final MediaType PLAIN = MediaType.parse("text/plain");

    /**
     * Shared by every call so OkHttp can pool connections and threads across requests.
     */
    final static OkHttpClient okclient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static String callRestService(String url, String data) throws Exception {
        RequestBody body = RequestBody.create(PLAIN, data);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        boolean success;
        String respBody;
        int respCode;
        Response resp = null;

        // Body and code are read before the response is closed in finally; an exception from
        // execute skips the status check and propagates.
        try {
            resp = okclient.newCall(request).execute();
            success = resp.isSuccessful();
            respBody = resp.body().string();
            respCode = resp.code();
        } finally {
            if (resp != null)
                resp.close();
        }
        // isSuccessful covers 2xx codes only, so a 404, for example, builds details with
        // call_response "404" and the payload escaped for JSON.
        if (success)
            return respBody;

        Map<String, String> details = new HashMap<>();
        details.put("velreza_end_point", url);
        details.put("call_response", respCode + "");
        details.put("send_data", SDKExceptionHandler.escapeJsonString(data));
        throw new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, details ,null);
    }

    public static String callRtd(String url) throws Exception {
        Pair<Boolean, String> resp = callGet(url);
        if (resp.first) {
            return resp.second;
        } else {
            Map<String, String> details = new HashMap<>();
            details.put("rtd_request", url);
            // Unlike callRestService, call_response here holds the response body text rather than
            // the status code.
            details.put("call_response", resp.second);
            throw new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, details ,null);
        }
    }

    public static String callOptout(String url) throws Exception {
        Pair<Boolean, String> resp = callGet(url);
        if (resp.first) {
            return resp.second;
        } else {
            Map<String, String> details = new HashMap<>();
            details.put("optout_request", url);
            details.put("call_response", resp.second);
            throw new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, details ,null);
        }
    }

    public static String callCDN(String url) throws Exception {
        Pair<Boolean, String> resp = callGet(url);
        if (resp.first) {
            return resp.second;
        } else {
            Map<String, String> details = new HashMap<>();
            details.put("cdn_end_point", url);
            details.put("call_response", resp.second);
            // CDN failures use a different error kind from the other GET wrappers.
            throw new SDKException(SDKErrorEnum.GET_DATA_FROM_CDN_ERROR, details ,null);
        }
    }

    public static Pair<Boolean, String> callGet(String url) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response resp = null;
        try {
            resp = okclient.newCall(request).execute();
            // The body string is read inside try so it is taken before close; the boolean is the
            // 2xx check.
            return Pair.create(resp.isSuccessful(), resp.body().string());
        } finally {
            if (resp != null)
                resp.close();
        }
    }
}
