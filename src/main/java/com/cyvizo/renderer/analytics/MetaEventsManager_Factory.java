/*
 * Dagger factory producing MetaEventsManager objects from a Context provider; each get() reads the
 * provider once and constructs a new manager.
 */
package com.cyvizo.renderer.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class MetaEventsManager_Factory implements Factory<MetaEventsManager> {
  private final Provider<Context> contextProvider;

  public MetaEventsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MetaEventsManager_Factory create(Provider<Context> contextProvider) {
    return new MetaEventsManager_Factory(contextProvider);
  }

  /**
   * Constructs directly from a given Context, for callers that do not go through a provider.
   */
  public static MetaEventsManager newInstance(Context context) {
    return new MetaEventsManager(context);
  }

  @Override
  public MetaEventsManager get() {
    return newInstance(contextProvider.get());
  }
}
