package com.velreza.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.data.AdIdHandler;
import com.velreza.sdk.data.ClientInfo;
import com.velreza.sdk.data.DataCollector;
import com.velreza.sdk.data.DeviceInfo;
import com.velreza.sdk.data.GoogleAdIdHandler;
import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;
import com.velreza.sdk.http.CommManager;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * This class is the SDK class that has static methods for sending data to the Velreza server
 * as well as setting values. It also contains the main public methods.
 */
public class VelrezaReporter {


    /**
     * Save the information for future reporting
     *
     * @param theContext context Used to harvest information from
     * @param metaData   data collected by the app to be sent to Velreza's server
     */
    public static void report(Context theContext, Map<String, String> metaData) {
        // The cast picks the DeviceInfo overload, since a bare null would fit both three-argument
        // overloads.
        report(theContext, metaData, (DeviceInfo) null);
    }

    /**
     * Save the information for future reporting
     *
     * @param theContext    context Used to harvest information from
     * @param metaData      data collected by the app to be sent to Velreza's server
     * @param adIdReconiler handler for the ad id (can be mocked for tests)
     */
    protected static void report(Context theContext, Map<String, String> metaData, AdIdHandler adIdReconiler) {
        report(theContext, metaData, null, adIdReconiler);
    }

    /**
     * Save the information for future reporting
     *
     * @param theContext  context Used to harvest information from
     * @param metaData    data collected by the app to be sent to Velreza's server
     * @param deviceHash  user defined hashes
     */
    public static void report(Context theContext, Map<String, String> metaData, DeviceInfo deviceHash){
        report(theContext,metaData,deviceHash,null);
    }


    /**
     * Save the information for future reporting
     *
     * @param theContext    context Used to harvest information from
     * @param metaData      data collected by the app to be sent to Velreza's server
     * @param deviceHash    user defined hashes
     * @param adIdReconiler handler for the ad id (can be mocked for tests)
     */
    protected static void report(Context theContext, Map<String, String> metaData, DeviceInfo deviceHash, AdIdHandler adIdReconiler) {
        // Returns at once if setup fails; the collection and network work then run on the Worker's
        // background thread.
        ClientData clientData = prepareData(theContext, metaData, deviceHash, adIdReconiler);
        if (clientData == null) {
            return;
        }
        new Worker().execute(clientData);

    }


    /**
     * Collect the information and request additional data from Velreza
     *
     * @param theContext context Used to harvest information from
     * @param metaData   data collected by the app to be sent to Velreza's server
     * @return the rtd response or null if data can't be collected.
     */
    public static String rtd(Context theContext, Map<String, String> metaData) {
        return rtd(theContext, metaData, null, null);
    }

    /**
     * Collect the information and request additional data from Velreza
     *
     * @param theContext    context to let the SDK get information from about the system
     * @param metaData      extra data to be sent to Velreza as part of the request
     * @param adIdReconiler handler for the ad id (can be mocked for tests)
     * @return the rtd response or null if data can't be collected.
     */
    public static String rtd(Context theContext, Map<String, String> metaData, AdIdHandler adIdReconiler) {
        return rtd(theContext, metaData, null, adIdReconiler);
    }

    /**
     * Collect the information and request additional data from Velreza
     *
     * @param theContext  context Used to harvest information from
     * @param metaData    data collected by the app to be sent to Velreza's server
     * @param deviceHash  user defined hashes
     * @return the rtd response or null if data can't be collected.
     */
    public static String  rtd(Context theContext, Map<String, String> metaData,DeviceInfo deviceHash){
        return rtd(theContext,metaData,deviceHash,null);
    }

    /**
     * Collect the information and request additional data from Velreza
     *
     * @param theContext    context to let the SDK get information from about the system
     * @param metaData      extra data to be sent to Velreza as part of the request
     * @param deviceInfo    user defined hashes
     * @param adIdReconiler handler for the ad id (can be mocked for tests)
     * @return the rtd response or null if data can't be collected.
     */
    public static String rtd(Context theContext, Map<String, String> metaData,DeviceInfo deviceInfo, AdIdHandler adIdReconiler) {
        ClientData clientData = prepareData(theContext, metaData,deviceInfo, adIdReconiler);
        if (clientData == null) {
            return null;
        }
        SDKExceptionHandler excHandler = new SDKExceptionHandler(clientData.getApiKey());// error handling
        // Called outside the try block, so a configuration exception goes to the caller and not to
        // the error handler.
        ConfigurationManager configurationManager = Worker.checkConfiguration(clientData, excHandler);
        try {
            if ((configurationManager == null) || (configurationManager.isDisabled())) {
                Worker.debug(clientData.getContext(), clientData.isDebugMode(), "ConfigurationManager is disabled - returning null");
                return null;
            }
            DataCollector collector = new DataCollector(configurationManager, clientData, excHandler);
            ClientInfo clientInfo = collector.harvest();
            // Without an advertiser id there is no identifier to send, so no request is made.
            if ((clientInfo == null) || (clientInfo.getIdentifiersData().getAdvertiserId() == null)) {
                Worker.debug(clientData.getContext(), clientData.isDebugMode(), "Could not harvest client info, returning null");
                return null;
            }

            // When limited ad tracking is on, only an opt-out call is made and null is returned,
            // even though a response was received.
            if (clientInfo.getIdentifiersData().isLimitedTrackingEnabled()) {
                HttpUrl.Builder builder = urlBuilder(configurationManager.optoutEndPoint());
                if (clientInfo.getIdentifiersData().getAdvertiserId() != null) {
                    builder.addQueryParameter("xl8Id", clientInfo.getIdentifiersData().getAdvertiserId());
                    builder.addQueryParameter("idtype", "AAID");
                }

                String response = CommManager.callOptout(builder.build().toString());

                if (clientData.isDebugMode())
                    Log.w("velreZaSDK", "optout response:" + response);
                return null;
            }

            HttpUrl.Builder builder = urlBuilder(configurationManager.rtdEndPoint());
            clientInfo.toQueryParams(builder);

            String rtdresponse = CommManager.callRtd(builder.build().toString());
            return rtdresponse;
        } catch (Exception exception) {
            // Errors are recorded and not rethrown; the caller only sees a null result.
            excHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, exception));
        } finally {
            // Runs on every path, including early returns, so collected errors are always offered
            // for reporting.
            Worker.handleError(configurationManager, clientData, excHandler);
        }
        return null;
    }


    /**
     * Copies only scheme, host and path from the endpoint; any port or query in it is dropped. An
     * endpoint that fails to parse gives a null HttpUrl and a NullPointerException.
     */
    public static HttpUrl.Builder urlBuilder(String endPointUrl) {

        HttpUrl httpUrl = HttpUrl.parse(endPointUrl);

        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme(httpUrl.scheme());
        builder.host(httpUrl.host());
        for (String segment :httpUrl.pathSegments() ){
            builder.addPathSegment(segment);
        }

        return builder;
    }


    /**
     * Create the structures used in the SDK for reporting and rtd*
     *
     * @param context    context to collect information from
     * @param metaData   metadata to be used as part of the request
     * @param deviceInfo user defined hashes
     * @param idHandler  AdIdHandler to allow Mocking of AdIdInfo.getId() or null ot leave in production mode
     * @return ClientData to be used, or null if it can't be created
     */
    protected static ClientData prepareData(Context context, Map<String, String> metaData, DeviceInfo deviceInfo, AdIdHandler idHandler) {

        // -1 is PackageManager.PERMISSION_DENIED; without INTERNET nothing is prepared.
        if (context.checkCallingOrSelfPermission("android.permission.INTERNET") == -1) {
            return null;
        }

        try {
            ClientData clientData = new ClientData();
            clientData.setContext(context);
            updateFromMetaData(context, clientData); // update for metaData
            // The API key from the manifest metadata is required; without it every call returns
            // null.
            if (clientData.getApiKey() == null) {
                return null;
            }

            clientData.setDeviceInfo(deviceInfo);
            clientData.setAppData(metaData);
            if (idHandler == null) {
                // Tests pass their own handler; otherwise the Google advertising id is used.
                idHandler = new GoogleAdIdHandler(context); //# in production mode
            }

            AdIdHandler rHandler = idHandler;
            clientData.setAdIdHandler(rHandler);

            return clientData;
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Update the ClientData object from the application's metadata for the assigned user id and debug options
     *
     * @param clientData information structure of information being collected
     * @throws Exception in case an error occurred
     */
    private static void updateFromMetaData(Context context, ClientData clientData) throws Exception {
        //need to get from metaData
        try {
            // Any failure, including a manifest with no meta-data bundle (aBundle is null), is
            // swallowed and leaves the API key null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            String apiKey = aBundle.getString("com.velreza.android.API_KEY");
            Boolean debug = aBundle.getBoolean("com.velreza.android.DEBUG", false);

            clientData.setApiKey(apiKey);


            //update on debug
            if (debug) {//update only on debug = true
                clientData.setDebugMode(debug);
            }

        } catch (Exception e) {
            //nothing to be done here
        }


    }
}
