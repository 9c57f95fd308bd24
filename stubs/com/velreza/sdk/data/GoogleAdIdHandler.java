// Missing part of the Velreza SDK fragments (com.velreza.sdk): the advertising id from Google Play
// services.
package com.velreza.sdk.data;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class GoogleAdIdHandler implements AdIdHandler {

    private final Context context;

    public GoogleAdIdHandler(Context context) {
        this.context = context;
    }

    @Override
    public AdvertisingIdClient.Info getAdIdInfo() throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context);
    }
}
