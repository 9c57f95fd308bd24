package com.global.core.view.universalimageview.parallax.effects;

/**
 * Values of the parallaxType attribute, in attribute order.
 */
public enum ParallaxEffectType {
    /**
     * The attribute's values map to these by position, so order matters.
     */
    TOP, CENTER
}
