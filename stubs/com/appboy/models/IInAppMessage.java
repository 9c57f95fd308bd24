// Stand-in for the Braze (Appboy) SDK (not served): an in-app message (none are received here).
package com.appboy.models;

public interface IInAppMessage {
}
