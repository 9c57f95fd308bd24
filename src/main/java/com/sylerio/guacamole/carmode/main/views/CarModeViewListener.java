/*
 * Listener type for car-mode views; it declares no callback methods.
 */
package com.sylerio.guacamole.carmode.main.views;

public class CarModeViewListener  {
}
