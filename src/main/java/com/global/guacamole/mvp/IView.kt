/*
 * Marker type for any view that a presenter attaches to.
 */
package com.global.guacamole.mvp

interface IView
