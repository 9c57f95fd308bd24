/*
 * Empty implementation of IDeviceUtils with an injectable no-argument constructor.
 */
package com.sylerio.guacamole.utils;

import javax.inject.Inject;

public class DeviceUtils implements IDeviceUtils {
    @Inject
    public DeviceUtils() {
    }
}
