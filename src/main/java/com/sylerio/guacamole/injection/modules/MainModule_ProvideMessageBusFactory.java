/*
 * Exposes a MessageBus as an IMessageBus. get() retrieves a MessageBus from its provider, gives it
 * to MainModule.provideMessageBus, and returns the checked result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.MessageBus;
import com.global.guacamole.messages.IMessageBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMessageBusFactory implements Factory<IMessageBus> {
  private final MainModule module;

  private final Provider<MessageBus> messageBusProvider;

  public MainModule_ProvideMessageBusFactory(MainModule module, Provider<MessageBus> messageBusProvider) {
    this.module = module;
    this.messageBusProvider = messageBusProvider;
  }

  @Override
  public IMessageBus get() {
    return provideMessageBus(module, messageBusProvider.get());
  }

  public static MainModule_ProvideMessageBusFactory create(MainModule module, Provider<MessageBus> messageBusProvider) {
    return new MainModule_ProvideMessageBusFactory(module, messageBusProvider);
  }

  public static IMessageBus provideMessageBus(MainModule instance, MessageBus messageBus) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageBus(messageBus));
  }
}
