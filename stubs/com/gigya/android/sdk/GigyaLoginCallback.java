// Stand-in for the Gigya SDK (not served): login callback with the interruptions callers may handle.
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
    public void onPendingRegistration(GigyaApiResponse response, IPendingRegistrationResolver resolver) {
    }

    public void onOperationCanceled() {
    }
}
