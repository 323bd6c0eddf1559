/*
 * Supplies NativeAdLoader objects to Dagger from a Context provider and a SubscriptionManager
 * provider; get() resolves both and constructs a new loader each time it is called.
 */
package com.cyvizo.renderer.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class NativeAdLoader_Factory implements Factory<NativeAdLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public NativeAdLoader_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static NativeAdLoader_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new NativeAdLoader_Factory(contextProvider, subscriptionManagerProvider);
  }

  /**
   * Skips the providers and builds a loader directly from the given context and subscription
   * manager.
   */
  public static NativeAdLoader newInstance(Context context,
      SubscriptionManager subscriptionManager) {
    return new NativeAdLoader(context, subscriptionManager);
  }

  @Override
  public NativeAdLoader get() {
    // The context is resolved before the subscription manager, following Java's left-to-right
    // argument evaluation.
    return newInstance(contextProvider.get(), subscriptionManagerProvider.get());
  }
}
