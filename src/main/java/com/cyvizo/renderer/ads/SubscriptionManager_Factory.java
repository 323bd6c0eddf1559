package com.cyvizo.renderer.ads;

import R5.c_2;

import T5.a_2;

import android.content.Context;

/**
 * Builds a SubscriptionManager, which needs only a Context.
 */
public final class SubscriptionManager_Factory implements c_2<SubscriptionManager> {
  private final a_2<Context> contextProvider;

  public SubscriptionManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SubscriptionManager_Factory create(a_2<Context> contextProvider) {
    return new SubscriptionManager_Factory(contextProvider);
  }

  public static SubscriptionManager newInstance(Context context) {
    return new SubscriptionManager(context);
  }

  @Override
  public SubscriptionManager get() {
    // Reads the provider on every call and constructs a new SubscriptionManager each time.
    return newInstance(contextProvider.get());
  }
}
