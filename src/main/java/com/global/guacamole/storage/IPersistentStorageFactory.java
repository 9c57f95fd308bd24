/*
 * Opens this process's preferences group with the given name.
 */
package com.global.guacamole.storage;

public interface IPersistentStorageFactory {
    IPersistentStorage create(String storageName);
}
