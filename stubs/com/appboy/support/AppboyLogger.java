// Stand-in for the Braze (Appboy) SDK (not served): this stand-in writes no log, so any level does.
package com.appboy.support;

public class AppboyLogger {
    public static void setLogLevel(int level) {
    }
}
