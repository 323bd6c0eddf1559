/*
 * Fills five fields of TemplatePageFragment from providers: ad manager, analytics, meta events,
 * video cache and like manager. Each injectMembers call fetches a value from every provider, in
 * that order, and assigns it through a static setter. The setters are public, so code can also set
 * one field directly without the providers.
 */
package com.cyvizo.renderer.ui.detail;

import com.cyvizo.renderer.ads.AdManager;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.di.VideoCacheProvider;
import com.cyvizo.renderer.ui.common.LikeManager;

public final class TemplatePageFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider adManagerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  private final javax.inject.Provider metaEventsManagerProvider;

  /**
   * Despite its name, this field is the javax Provider; calling its get returns the
   * VideoCacheProvider that lands in the fragment field of the same name.
   */
  private final javax.inject.Provider videoCacheProvider;

  private final javax.inject.Provider likeManagerProvider;

  /**
   * Only stores the providers; none is called until injectMembers, so building the injector has no
   * side effects.
   */
  public TemplatePageFragment_MembersInjector(javax.inject.Provider adManagerProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider metaEventsManagerProvider,
      javax.inject.Provider videoCacheProvider,
      javax.inject.Provider likeManagerProvider) {
    this.adManagerProvider = adManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metaEventsManagerProvider = metaEventsManagerProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.likeManagerProvider = likeManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider adManagerProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider metaEventsManagerProvider,
      javax.inject.Provider videoCacheProvider,
      javax.inject.Provider likeManagerProvider) {
    return new TemplatePageFragment_MembersInjector(adManagerProvider, analyticsManagerProvider, metaEventsManagerProvider, videoCacheProvider, likeManagerProvider);
  }

  public void injectMembers(Object instance) {
    // The cast fails with ClassCastException for any other type, before any provider is called.
    injectMembers((TemplatePageFragment) instance);
  }

  /**
   * Each call pulls fresh values from every provider, so injecting twice may replace the fields
   * with new instances unless the providers are scoped. If a provider throws, the fields before it
   * are already set and the later ones stay as they were.
   */
  public void injectMembers(TemplatePageFragment instance) {
    injectAdManager(instance, (AdManager) adManagerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
    injectMetaEventsManager(instance, (MetaEventsManager) metaEventsManagerProvider.get());
    injectVideoCacheProvider(instance, (VideoCacheProvider) videoCacheProvider.get());
    injectLikeManager(instance, (LikeManager) likeManagerProvider.get());
  }

  public static void injectAdManager(TemplatePageFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAnalyticsManager(TemplatePageFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMetaEventsManager(TemplatePageFragment instance,
      MetaEventsManager metaEventsManager) {
    instance.metaEventsManager = metaEventsManager;
  }

  /**
   * The parameter shadows the provider field of the same name; inside this static method it is the
   * VideoCacheProvider value, not the Provider.
   */
  public static void injectVideoCacheProvider(TemplatePageFragment instance,
      VideoCacheProvider videoCacheProvider) {
    instance.videoCacheProvider = videoCacheProvider;
  }

  public static void injectLikeManager(TemplatePageFragment instance, LikeManager likeManager) {
    instance.likeManager = likeManager;
  }
}
