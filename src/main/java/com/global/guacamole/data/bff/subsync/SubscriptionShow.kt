package com.global.guacamole.data.bff.subsync

/**
 * A show that can be subscribed to through subsync.
 */
abstract class SubscriptionShow
