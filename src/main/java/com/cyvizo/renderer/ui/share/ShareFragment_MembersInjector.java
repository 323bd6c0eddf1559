/*
 * Fills ShareFragment's injected fields from three providers, one per dependency. injectMembers
 * calls get on each provider on every invocation and assigns the results in a fixed order: ad
 * loader, rate-app manager, then analytics manager. The static inject methods each write a single
 * field directly, so they can be used without an instance of this class.
 */
package com.cyvizo.renderer.ui.share;

import com.cyvizo.renderer.ads.NativeAdLoader;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.ui.common.RateAppManager;

public final class ShareFragment_MembersInjector implements dagger.MembersInjector {
  /**
   * Raw providers: values are cast to their concrete types only when read in injectMembers.
   */
  private final javax.inject.Provider nativeAdLoaderProvider;

  private final javax.inject.Provider rateAppManagerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  public ShareFragment_MembersInjector(javax.inject.Provider nativeAdLoaderProvider,
      javax.inject.Provider rateAppManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    this.nativeAdLoaderProvider = nativeAdLoaderProvider;
    this.rateAppManagerProvider = rateAppManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider nativeAdLoaderProvider,
      javax.inject.Provider rateAppManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    return new ShareFragment_MembersInjector(nativeAdLoaderProvider, rateAppManagerProvider, analyticsManagerProvider);
  }

  /**
   * Untyped MembersInjector entry. It casts to ShareFragment, so any other type throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ShareFragment) instance);
  }

  public void injectMembers(ShareFragment instance) {
    injectNativeAdLoader(instance, (NativeAdLoader) nativeAdLoaderProvider.get());
    injectRateAppManager(instance, (RateAppManager) rateAppManagerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectNativeAdLoader(ShareFragment instance, NativeAdLoader nativeAdLoader) {
    // Assigns the field directly, so ShareFragment must keep it visible to this package.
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
