// Missing part of the Velreza SDK fragments (com.velreza.sdk): the groups of harvested data. The
// names are the keys of the "data_component_configuration" block of the configuration.
package com.velreza.sdk.configuration;

public enum DataComponent {
    identifiers,
    device_data,
    app_data
}
