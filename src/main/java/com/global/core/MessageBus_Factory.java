/*
 * Creates a new MessageBus on every get(). create() always returns the one shared factory, which
 * InstanceHolder holds lazily.
 */
package com.global.core;

import dagger.internal.Factory;

public final class MessageBus_Factory implements Factory<MessageBus> {
  @Override
  public MessageBus get() {
    return newInstance();
  }

  public static MessageBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageBus newInstance() {
    return new MessageBus();
  }

  private static final class InstanceHolder {
    private static final MessageBus_Factory INSTANCE = new MessageBus_Factory();
  }
}
