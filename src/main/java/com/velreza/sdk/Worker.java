/*
 * Runs one background reporting pass per ClientData. It loads or refreshes the configuration and
 * harvests ClientInfo. When limited ad tracking is on it only calls the opt-out endpoint;
 * otherwise it asks DecisionMaker whether the data changed enough to send. Each sent payload and
 * its send time are kept in "VelrezaSharePref" as the baseline for the next pass. Errors caught
 * along the way go into one SDKExceptionHandler and are posted by handleError in a finally block;
 * VelrezaReporter.rtd reuses checkConfiguration, handleError and debug.
 */
package com.velreza.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.ConfigurationManagerFactory;
import com.velreza.sdk.data.ClientInfo;
import com.velreza.sdk.data.DataCollector;
import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;
import com.velreza.sdk.http.CommManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/*
 * This class performs the work required to implement asynchronous reporting to velreZa.
 * The doInBackground method checks the configuration, harvests the client info and
 * sends it when needed.
 */
public class Worker extends AsyncTask<ClientData, Void, Void> {


    @Override
    protected Void doInBackground(ClientData... params) {

        // Only the first ClientData passed to execute is used.
        ClientData clientData = params[0];
        boolean debug = clientData.isDebugMode();
        Worker.debug(clientData.getContext(), debug, "Inside the worker");

        // One handler collects every error caught during this pass, so handleError can report them
        // together.
        SDKExceptionHandler excHandler = new SDKExceptionHandler(clientData.getApiKey());// error handling
        ConfigurationManager configurationManager = null;
        try {
            // May throw an unchecked SDKException, which the outer Throwable catch records.
            configurationManager = checkConfiguration(clientData, excHandler);

            // null means no configuration could be read from the cache or fetched from the CDN;
            // either way nothing is harvested or sent.
            if ((configurationManager == null) || (configurationManager.isDisabled())) {
                Worker.debug(clientData.getContext(), debug, "ConfigurationManager is disabled - returning null");
                return null;
            }

            DataCollector collector = new DataCollector(configurationManager, clientData, excHandler);
            Worker.debug(clientData.getContext(), debug, "Before harvest");
            ClientInfo clientInfo = collector.harvest();

            // With limited ad tracking the pass only notifies the opt-out endpoint, adding the
            // advertiser id when there is one. It returns without saving anything, so the stored
            // baseline stays unchanged.
            if (clientInfo.getIdentifiersData().isLimitedTrackingEnabled()) {

                HttpUrl.Builder builder = VelrezaReporter.urlBuilder(configurationManager.optoutEndPoint());
                if (clientInfo.getIdentifiersData().getAdvertiserId() != null) {
                    builder.addQueryParameter("xl8Id", clientInfo.getIdentifiersData().getAdvertiserId());
                    builder.addQueryParameter("idtype", "AAID");

                }

                String response = CommManager.callOptout(builder.build().toString());

                if (debug)
                    Log.w("velreZaSDK", "optout response:" + response);

                return null;
            }

            Worker.debug(clientData.getContext(), debug, "After harvest client info is: " + clientInfo.toJson(false));

            if ((clientInfo != null) && (clientInfo.getIdentifiersData().getAdvertiserId() != null)) { // minimum is that we have Advertiser id as xl8Id
                //send only if needed

                String oldVelrezaData = SharedPreferencesHandler.loadString(clientData.getContext(), "VelrezaSharePref", "perv_data");
                Worker.debug(clientData.getContext(), debug, "oldVelrezaData is: " + oldVelrezaData);


                // Starts false, so an exception inside DecisionMaker leaves the data unsent for
                // this pass.
                Boolean decisionToSend = false;
                String newData = clientInfo.toJson(false);

                // When nothing is stored yet, the data is sent without consulting DecisionMaker.
                if (oldVelrezaData == null) {
                    decisionToSend = true;
                } else {
                    ClientInfo previousClientInfo = ClientInfo.fromJson(oldVelrezaData, configurationManager);
                    // If this timestamp is missing or malformed, DecisionMaker throws, and the
                    // catch below records the error with both payloads.
                    String timeLastDecision = SharedPreferencesHandler.loadString(clientData.getContext(), "VelrezaSharePref", "LastTimeSendData");

                    try {
                        decisionToSend = DecisionMaker.decide(previousClientInfo, clientInfo, configurationManager, timeLastDecision);
                    } catch (Exception exception) {
                        Map<String, String> customFields = new HashMap<String, String>();
                        customFields.put("prev_send_data", SDKExceptionHandler.escapeJsonString(oldVelrezaData));
                        customFields.put("new_data", SDKExceptionHandler.escapeJsonString(newData));
                        customFields.put("last_send_time", timeLastDecision);
                        excHandler.addError(new SDKException(SDKErrorEnum.DECISION_MAKER_ERROR, customFields, exception));
                    }
                }

                if (decisionToSend) {

                    try {

                        Worker.debug(clientData.getContext(), debug, "decisionToSend is true - sending data");

                        HttpUrl.Builder builder = VelrezaReporter.urlBuilder(configurationManager.rtdEndPoint());
                        clientInfo.toQueryParams(builder);
                        // The extra j=me parameter is added only on this reporting path;
                        // VelrezaReporter.rtd builds the same URL without it.
                        builder.addQueryParameter("j", "me");

                        String response = CommManager.callRtd(builder.build().toString());

                        if (debug)
                            Log.w("velreZaSDK", builder.build().toString());


                        // The baseline and timestamp are replaced only when a response came back,
                        // so after a failed send the next pass still compares against the last
                        // successful one.
                        if (response != null) {
                            Worker.debug(clientData.getContext(), debug, "Data was sent successfully: " + builder.build().toString());
                            SharedPreferencesHandler.saveString(clientData.getContext(), "VelrezaSharePref", "perv_data", newData);
                            // Saved as epoch milliseconds in a string, the form DecisionMaker
                            // reads back with Long.valueOf.
                            SharedPreferencesHandler.saveString(clientData.getContext(), "VelrezaSharePref", "LastTimeSendData", "" + System.currentTimeMillis());
                        }

                    } catch (SDKException sdkException) {
                        // SDKExceptions are recorded unchanged; any other exception is wrapped
                        // together with the payload that was being sent.
                        excHandler.addError(sdkException);
                    } catch (Exception exception) {
                        Map<String, String> customFields = new HashMap<String, String>();
                        if (newData != null)
                            customFields.put("send_data", SDKExceptionHandler.escapeJsonString(newData));

                        excHandler.addError(new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, customFields, exception));
                    }
                }

            } else {
                Worker.debug(clientData.getContext(), debug, "Could not harvest client info, returning null");
            }


        } catch (Throwable throwable) {
            // Catching Throwable keeps every failure, errors included, inside the task, where it
            // is only recorded.
            excHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, throwable));
        } finally {
            // Runs on every exit, including the early returns above, so collected errors are
            // reported even when nothing was sent.
            handleError(configurationManager, clientData, excHandler);
        }

        return null;
    }


    /**
     * Reports only when an error was recorded and the external endpoint is non-empty. Without a
     * configuration, the external endpoint falls back to the default built from the API key, so
     * errors are still sent.
     */
    public static void handleError(ConfigurationManager configurationManager, ClientData clientData, SDKExceptionHandler excHandler) {

        String internalErrorEndpoint = ConfigurationManager.getDefaultErrorEndPoint(clientData.getApiKey());
        String externalErrorEndPoint = (configurationManager != null) ? configurationManager.getErrorReportingEndpoint(clientData.getApiKey()) : internalErrorEndpoint;
        boolean isExternalEndPointOveridden = (externalErrorEndPoint != null) && (!"".equals(externalErrorEndPoint));

        if ((excHandler.reportedErrors()) && (isExternalEndPointOveridden)) { //only if external reporting activated...
            Worker.debug(clientData.getContext(), clientData.isDebugMode(), "Error report is: " + excHandler.toJson());
            excHandler.reportErrors(internalErrorEndpoint, externalErrorEndPoint);
        }
    }

    /**
     * Debug messages are delivered as broadcasts for a receiver to pick up, not logged; when
     * isDebug is false the call does nothing.
     */
    public static void debug(Context context, boolean isDebug, String message) {
        if (isDebug) {
            Intent intent = new Intent();
            intent.setAction("com.velreza.sdk.REPORT_COMPLETED");
            intent.putExtra("velreZaSDK", message);
            context.sendBroadcast(intent);
        }
    }


    /**
     * Returns the cached configuration while it is fresh; otherwise it fetches a new one from the
     * CDN and caches it with the current time. A refresh happens when nothing is cached, when the
     * cache fails to parse, or when LastConfigUpdate is at least getConfigurationCheckTime()
     * minutes old. A parsed cache with no timestamp is used as is.
     */
    public static ConfigurationManager checkConfiguration(ClientData clientData, SDKExceptionHandler excHandler) {

        try {
            Context context = clientData.getContext();
            String data = SharedPreferencesHandler.loadString(context, "VelrezaSharePref", "Configuration"); // configuration from share preferences
            String lastUpdate = SharedPreferencesHandler.loadString(context, "VelrezaSharePref", "LastConfigUpdate"); // time of the last configuration update
            ConfigurationManager localConfigurationManager = null;

            boolean updateConfiguration = false;
            if (data != null) {

                try {
                    localConfigurationManager = ConfigurationManagerFactory.createConfigurationManagerFromSharedPreferences(data);
                } catch (Exception exception) {
                    Map<String, String> customFields = new HashMap<String, String>();
                    if (data != null)
                        customFields.put("shared_pref_data", SDKExceptionHandler.escapeJsonString(data.toString()));
                    excHandler.addError(new SDKException(SDKErrorEnum.LOCAL_CONFIGURATION_PARSING_ERROR, customFields, exception));
                    updateConfiguration = true;
                }


                if (localConfigurationManager != null) { //check timeout only of pref is not null
                    long configurationCheckTime = localConfigurationManager.getConfigurationCheckTime(); //on minutes

                    if (lastUpdate != null) {
                        // Minutes are converted to milliseconds, so a check time of 60 gives
                        // 3,600,000 ms. A malformed timestamp makes parseLong throw, and the outer
                        // catch wraps that.
                        updateConfiguration = ((System.currentTimeMillis() - Long.parseLong(lastUpdate)) >= (configurationCheckTime * 60 * 1000));
                    }
                }
            } else {//does not exist
                updateConfiguration = true;
            }



            ConfigurationManager finalConfiguration = null;

            if (updateConfiguration) { //need to update the configuration and create new one
                // A cache that failed to parse gives no endpoint, so the default CDN endpoint
                // derived from the API key is used instead.
                String updateCdnEndpoint = (localConfigurationManager == null) ? ConfigurationManager.getDefaultCDNEndPoint(clientData.getApiKey()) : localConfigurationManager.getCdnEndpoint(clientData.getApiKey());
                String configurationFromCDN = CommManager.callCDN(updateCdnEndpoint);
                ConfigurationManager configFromCDN = null;


                try {
                    // A parse failure is recorded with the endpoint and the raw response, and
                    // leaves configFromCDN null.
                    configFromCDN = ConfigurationManagerFactory.createConfigurationManagerFromCDN(configurationFromCDN, "1.0.13");
                } catch (Exception exception) {
                    Map<String, String> customFields = new HashMap<String, String>();
                    customFields.put("cdn_endpoint", updateCdnEndpoint);
                    customFields.put("configuration_json", SDKExceptionHandler.escapeJsonString(configurationFromCDN));
                    excHandler.addError(new SDKException(SDKErrorEnum.CDN_CONFIGURATION_PARSING_ERROR, customFields, exception));
                }


                // If the CDN configuration could not be parsed, finalConfiguration stays null even
                // when a parsed cache exists, and callers then skip the pass as disabled.
                if (configFromCDN != null) { // update the local shared preferences
                    SharedPreferencesHandler.saveString(context, "VelrezaSharePref", "LastConfigUpdate", "" + System.currentTimeMillis());
                    // Stored as JSON so that the next call can rebuild it with
                    // createConfigurationManagerFromSharedPreferences.
                    SharedPreferencesHandler.saveJSONObject(context, "VelrezaSharePref", "Configuration", configFromCDN.getJsonObject());
                    finalConfiguration = configFromCDN;
                }

            } else { //no need to update use local
                finalConfiguration = localConfigurationManager;
            }


            return finalConfiguration; //can be null when non can be created
        } catch (Exception exception) {
            // SDKException must be unchecked, since the method declares no throws clause;
            // doInBackground's outer catch records it.
            throw new SDKException(SDKErrorEnum.GENERAL_CONFIGURATION_PARSE_ERROR, null, exception);
        }
    }
}
