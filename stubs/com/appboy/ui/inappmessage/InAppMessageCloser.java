// Stand-in for the Braze (Appboy) SDK (not served): closes the in-app message shown (none is shown here).
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
    public void close(boolean animate) {
    }
}
