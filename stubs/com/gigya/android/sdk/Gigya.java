// Stand-in for the Gigya SDK (not served): sign-in services are not rebuilt, so accounts made
// through it are kept in this app's SharedPreferences (one JSON entry per account, passwords as
// salted SHA-256) and every call answers at once on the caller's thread.
package com.gigya.android.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

public class Gigya<T extends GigyaAccount> {
    private static final String PREFS = "gigya_accounts";
    private static final String KEY_SESSION = "session";
    private static final String ACCOUNT_PREFIX = "account_";
    // Private per-account fields, never handed to the app.
    private static final String LOCAL = "local";
    private static final Gson GSON = new Gson();
    private static Application application;

    private final Class<T> accountClass;
    private final SharedPreferences prefs;

    private Gigya(Class<T> accountClass, SharedPreferences prefs) {
        this.accountClass = accountClass;
        this.prefs = prefs;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (application == null) {
            throw new IllegalStateException("Gigya.setApplication must be called before getInstance");
        }
        // Builds a new object on each call, while the SDK's getInstance hands back one shared
        // instance. Every object here reads the same preferences file, so they all see the same
        // accounts and session.
        return new Gigya<>(accountClass, application.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public synchronized void login(Map<String, Object> params, GigyaLoginCallback<T> callback) {
        answer(callback, () -> {
            String email = text(params.get("loginID"));
            String password = text(params.get("password"));
            if (email.isEmpty() || password.isEmpty()) {
                throw new Failure(400002, "Missing required parameter", null);
            }
            JsonObject account = findByEmail(email);
            // Unknown email and wrong password get the same answer.
            if (account == null || !passwordMatches(account, password)) {
                throw new Failure(403042, "Invalid LoginID", null);
            }
            return startSession(account, params);
        });
    }

    /**
     * Fails at once for every provider, where the SDK opens that provider's sign-in flow.
     */
    public void login(String provider, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        // Social providers cannot be reached from this machine.
        callback.onError(error(500026, "Sign-in with " + provider + " is not available", null));
    }

    public synchronized void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        answer(callback, () -> {
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                throw new Failure(400002, "Missing required parameter", null);
            }
            if (!email.contains("@")) {
                throw new Failure(400009, "Validation error", fieldError(400006, "Unallowed value for field: email"));
            }
            if (findByEmail(email) != null) {
                throw new Failure(400009, "Validation error", fieldError(400003, "Email already exists"));
            }
            JsonObject profile = new JsonObject();
            mergeProfile(profile, params.get("profile"));
            profile.addProperty("email", email);
            JsonObject local = new JsonObject();
            local.addProperty("loginEmail", email);
            local.addProperty("salt", UUID.randomUUID().toString());
            JsonObject account = new JsonObject();
            account.addProperty("UID", UUID.randomUUID().toString().replace("-", ""));
            account.addProperty("loginProvider", "site");
            account.add("profile", profile);
            account.add(LOCAL, local);
            local.addProperty("passwordHash", hash(local, password));
            return startSession(account, params);
        });
    }

    public synchronized void setSession(SessionInfo sessionInfo) {
        prefs.edit().putString(KEY_SESSION, GSON.toJson(sessionInfo)).apply();
    }

    public synchronized void getAccount(Map<String, Object> params, GigyaCallback<T> callback) {
        answer(callback, () -> toAccount(sessionAccount(), null));
    }

    public synchronized void setAccount(Map<String, Object> params, GigyaCallback<T> callback) {
        answer(callback, () -> {
            JsonObject account = sessionAccount();
            JsonObject local = account.getAsJsonObject(LOCAL);
            Object removedEmail = params.get("removeLoginEmails");
            // Only the account's own login email exists, and an account must keep one.
            if (removedEmail != null && removedEmail.toString().equalsIgnoreCase(local.get("loginEmail").getAsString())) {
                throw new Failure(400006, "Invalid parameter value: the only login email cannot be removed", null);
            }
            if (params.containsKey("newPassword")) {
                String newPassword = text(params.get("newPassword"));
                if (!passwordMatches(account, text(params.get("password")))) {
                    throw new Failure(403042, "Invalid LoginID", null);
                }
                if (newPassword.isEmpty()) {
                    throw new Failure(400002, "Missing required parameter", null);
                }
                local.addProperty("passwordHash", hash(local, newPassword));
            }
            if (params.get("profile") != null) {
                mergeProfile(account.getAsJsonObject("profile"), params.get("profile"));
            }
            save(account);
            return toAccount(account, null);
        });
    }

    /**
     * The SDK posts the named API call to the Gigya servers and reports their answer; here each
     * call fails with code 400006, and onSuccess is never reached.
     */
    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        // The app sends only registration-token calls, and no registration is ever left pending
        // here (social sign-in is not available), so no token is valid.
        callback.onError(error(400006, "Invalid parameter value: regToken (" + api + ")", null));
    }

    /**
     * Only the local session entry is removed, while the SDK also ends the session on the server.
     * Stored accounts stay, so the same email can sign in again.
     */
    public synchronized void logout() {
        prefs.edit().remove(KEY_SESSION).apply();
    }

    private interface Call<R> {
        R run();
    }

    private static <R> void answer(GigyaCallback<R> callback, Call<R> call) {
        R result;
        try {
            result = call.run();
        } catch (Failure failure) {
            callback.onError(failure.error);
            return;
        } catch (NumberFormatException e) {
            callback.onError(error(400006, "Invalid parameter value: " + e.getMessage(), null));
            return;
        }
        callback.onSuccess(result);
    }

    private T startSession(JsonObject account, Map<String, Object> params) {
        Object seconds = params.get("sessionExpiration");
        long expiration = seconds instanceof Number && ((Number) seconds).longValue() > 0
                ? System.currentTimeMillis() + ((Number) seconds).longValue() * 1000 : 0;
        SessionInfo session = new SessionInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString(), expiration);
        account.getAsJsonObject(LOCAL).addProperty("sessionToken", session.getSessionToken());
        save(account);
        setSession(session);
        return toAccount(account, session);
    }

    private JsonObject sessionAccount() {
        SessionInfo session = GSON.fromJson(prefs.getString(KEY_SESSION, null), SessionInfo.class);
        if (session != null && session.isValid()) {
            for (JsonObject account : accounts()) {
                JsonElement token = account.getAsJsonObject(LOCAL).get("sessionToken");
                if (token != null && token.getAsString().equals(session.getSessionToken())) {
                    return account;
                }
            }
        }
        throw new Failure(403005, "Unauthorized user", null);
    }

    private JsonObject findByEmail(String email) {
        for (JsonObject account : accounts()) {
            if (account.getAsJsonObject(LOCAL).get("loginEmail").getAsString().equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject[] accounts() {
        return prefs.getAll().entrySet().stream()
                .filter(entry -> entry.getKey().startsWith(ACCOUNT_PREFIX))
                .map(entry -> JsonParser.parseString((String) entry.getValue()).getAsJsonObject())
                .toArray(JsonObject[]::new);
    }

    private void save(JsonObject account) {
        prefs.edit().putString(ACCOUNT_PREFIX + account.get("UID").getAsString(), account.toString()).apply();
    }

    private T toAccount(JsonObject account, SessionInfo session) {
        JsonObject out = account.deepCopy();
        JsonObject local = out.remove(LOCAL).getAsJsonObject();
        long timestamp = System.currentTimeMillis() / 1000;
        out.addProperty("signatureTimestamp", timestamp);
        // The SDK passes on the UIDSignature that the server signs with the site secret; this one
        // is a Base64 SHA-256 of the UID, an underscore, the timestamp and the account's salt.
        out.addProperty("UIDSignature", digest(out.get("UID").getAsString() + "_" + timestamp + local.get("salt").getAsString()));
        if (session != null) {
            out.add("sessionInfo", GSON.toJsonTree(session));
        }
        return GSON.fromJson(out, accountClass);
    }

    /**
     * Profile changes come as a JSON string or a map; null fields are dropped, and birth day, month
     * and year come as text but are kept as numbers ("" clears them).
     */
    private static void mergeProfile(JsonObject profile, Object changes) {
        if (changes == null) {
            return;
        }
        JsonElement parsed = changes instanceof String ? JsonParser.parseString((String) changes) : GSON.toJsonTree(changes);
        if (!parsed.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : parsed.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (entry.getKey().startsWith("birth") && value.isJsonPrimitive()) {
                String number = value.getAsString().trim();
                value = number.isEmpty() ? null : new JsonPrimitive(Integer.parseInt(number));
            }
            if (value == null || value.isJsonNull()) {
                profile.remove(entry.getKey());
            } else {
                profile.add(entry.getKey(), value);
            }
        }
    }

    private static boolean passwordMatches(JsonObject account, String password) {
        JsonObject local = account.getAsJsonObject(LOCAL);
        return hash(local, password).equals(local.get("passwordHash").getAsString());
    }

    private static String hash(JsonObject local, String password) {
        return digest(local.get("salt").getAsString() + password);
    }

    private static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static JsonObject fieldError(int code, String message) {
        JsonObject field = new JsonObject();
        field.addProperty("errorCode", code);
        field.addProperty("message", message);
        field.addProperty("fieldName", "email");
        return field;
    }

    private static GigyaError error(int code, String message, JsonObject fieldError) {
        JsonObject data = new JsonObject();
        data.addProperty("errorCode", code);
        data.addProperty("errorMessage", message);
        if (fieldError != null) {
            JsonArray fields = new JsonArray();
            fields.add(fieldError);
            data.add("validationErrors", fields);
        }
        return new GigyaError(code, message, data.toString());
    }

    private static class Failure extends RuntimeException {
        final GigyaError error;

        Failure(int code, String message, JsonObject fieldError) {
            super(message);
            error = error(code, message, fieldError);
        }
    }
}
