package com.sylerio.guacamole.utils;

/**
 * Bound in MainModule; nothing in the app asks it for anything yet.
 */
public interface IDeviceUtils {
}
