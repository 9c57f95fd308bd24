/*
 * Opens the inter-process storage with the given name.
 */
package com.global.guacamole.storage;

public interface IInterProcessStorageFactory {
    IInterProcessStorage create(String name);
}
