package com.global.guacamole.storage;

/**
 * The app's default preferences group, where values of earlier versions were kept.
 */
public interface IAvocadoPersistentStorage extends IPersistentStorage {
}
