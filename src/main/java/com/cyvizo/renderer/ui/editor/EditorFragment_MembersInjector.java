/*
 * Sets the ad manager and analytics manager fields of an EditorFragment from two providers. Hilt
 * calls injectMembers, and the static setters write the fields directly.
 */
package com.cyvizo.renderer.ui.editor;

import com.cyvizo.renderer.ads.AdManager;
import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class EditorFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider adManagerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  public EditorFragment_MembersInjector(javax.inject.Provider adManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    this.adManagerProvider = adManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider adManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    return new EditorFragment_MembersInjector(adManagerProvider, analyticsManagerProvider);
  }

  /**
   * Untyped entry point for the MembersInjector interface; an instance that is not an
   * EditorFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((EditorFragment) instance);
  }

  /**
   * The ad manager is set before the analytics manager, and each provider is asked again on every
   * call, so whether two fragments share instances depends on the provider's scope.
   */
  public void injectMembers(EditorFragment instance) {
    injectAdManager(instance, (AdManager) adManagerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAdManager(EditorFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAnalyticsManager(EditorFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
