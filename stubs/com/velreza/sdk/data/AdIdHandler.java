// Missing part of the Velreza SDK fragments (com.velreza.sdk): source of the advertising id, so
// tests can hand in their own.
package com.velreza.sdk.data;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdIdHandler {

    /** Blocks; not for the main thread. */
    AdvertisingIdClient.Info getAdIdInfo() throws Exception;
}
