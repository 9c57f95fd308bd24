/*
 * Runnable that builds a referrer record, attaches the application context when the outer object
 * holds one, and hands the record on only if a check on it passes; any throwable is logged rather
 * than thrown.
 */
package com.appsflyer.internal;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AFLogger;

final class ah$4$2 implements Runnable {
    private ah$4 valueOf;

    ah$4$2(ah$4 outer) {
        this.valueOf = outer;
    }

    @Override
    public final void run() {
        try {
            AFLogger.AFKeystoreWrapper("Install Referrer collected locally");
            h localReferrerData = new be();
            Context context = this.valueOf.this$0.enableLocationCollection;
            // With no context, the record's application field is left unset.
            if (context != null) {
                localReferrerData.valueOf = (Application) context.getApplicationContext();
            }
            // The record goes to the second call only when this first call returns true.
            if (ah.access$6400(this.valueOf.this$0, localReferrerData, ah.values(this.valueOf.this$0.enableLocationCollection))) {
                ah.access$11300(this.valueOf.this$0, localReferrerData);
            }
        } catch (Throwable th) {
            AFLogger.values(th.getMessage(), th);
        }
    }
}
