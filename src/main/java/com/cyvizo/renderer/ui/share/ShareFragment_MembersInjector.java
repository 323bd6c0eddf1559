package com.cyvizo.renderer.ui.share;

import com.cyvizo.renderer.ads.NativeAdLoader;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.ui.common.RateAppManager;

public final class ShareFragment_MembersInjector implements Q5.a_2 {
  private final T5.a_2 nativeAdLoaderProvider;

  private final T5.a_2 rateAppManagerProvider;

  private final T5.a_2 analyticsManagerProvider;

  public ShareFragment_MembersInjector(T5.a_2 nativeAdLoaderProvider,
      T5.a_2 rateAppManagerProvider,
      T5.a_2 analyticsManagerProvider) {
    this.nativeAdLoaderProvider = nativeAdLoaderProvider;
    this.rateAppManagerProvider = rateAppManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static Q5.a_2 create(
      T5.a_2 nativeAdLoaderProvider,
      T5.a_2 rateAppManagerProvider,
      T5.a_2 analyticsManagerProvider) {
    return new ShareFragment_MembersInjector(nativeAdLoaderProvider, rateAppManagerProvider, analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((ShareFragment) instance);
  }

  public void injectMembers(ShareFragment instance) {
    injectNativeAdLoader(instance, (NativeAdLoader) nativeAdLoaderProvider.get());
    injectRateAppManager(instance, (RateAppManager) rateAppManagerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectNativeAdLoader(ShareFragment instance, NativeAdLoader nativeAdLoader) {
    instance.nativeAdLoader = nativeAdLoader;
  }

  public static void injectRateAppManager(ShareFragment instance, RateAppManager rateAppManager) {
    instance.rateAppManager = rateAppManager;
  }

  public static void injectAnalyticsManager(ShareFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
