/*
 * Immutable icon and label pair; Lombok @Data adds the constructor, getters, equals, hashCode and
 * toString.
 */
package com.global.guacamole.menu;

import lombok.Data;

@Data
public class MenuItemInfo {
    private final String icon;
    private final String label;
}
