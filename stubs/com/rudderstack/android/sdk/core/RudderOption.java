// Stand-in for the RudderStack SDK (not served): per-call options (the app passes none).
package com.rudderstack.android.sdk.core;

/**
 * Empty; the SDK's class takes integrations and external ids.
 */
public class RudderOption {
}
