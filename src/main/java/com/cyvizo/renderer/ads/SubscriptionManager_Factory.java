/*
 * Supplies SubscriptionManager objects to Dagger, reading the Context provider afresh on every
 * get() call and wrapping the result in a new SubscriptionManager.
 */
package com.cyvizo.renderer.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  private final Provider<Context> contextProvider;

  public SubscriptionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SubscriptionManager_Factory create(Provider<Context> contextProvider) {
    return new SubscriptionManager_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context rather than a provider.
   */
  public static SubscriptionManager newInstance(Context context) {
    return new SubscriptionManager(context);
  }

  @Override
  public SubscriptionManager get() {
    return newInstance(contextProvider.get());
  }
}
