package com.cyvizo.renderer.ads;

import R5.c_2;

import T5.a_2;

import android.content.Context;

/**
 * Builds a NativeAdLoader from a Context and the SubscriptionManager. Both are read from their
 * providers only inside get().
 */
public final class NativeAdLoader_Factory implements c_2<NativeAdLoader> {
  private final a_2<Context> contextProvider;

  private final a_2<SubscriptionManager> subscriptionManagerProvider;

  public NativeAdLoader_Factory(a_2<Context> contextProvider,
      a_2<SubscriptionManager> subscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static NativeAdLoader_Factory create(a_2<Context> contextProvider,
      a_2<SubscriptionManager> subscriptionManagerProvider) {
    return new NativeAdLoader_Factory(contextProvider, subscriptionManagerProvider);
  }

  public static NativeAdLoader newInstance(Context context,
      SubscriptionManager subscriptionManager) {
    return new NativeAdLoader(context, subscriptionManager);
  }

  @Override
  public NativeAdLoader get() {
    // Each call constructs a new NativeAdLoader.
    return newInstance(contextProvider.get(), subscriptionManagerProvider.get());
  }
}
