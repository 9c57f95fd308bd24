// Stand-in for the Gigya SDK (not served): a registration that still needs profile fields.
package com.gigya.android.sdk.interruption;

public interface IPendingRegistrationResolver {
    String getRegToken();
}
