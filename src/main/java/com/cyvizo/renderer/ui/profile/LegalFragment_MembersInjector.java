/*
 * Fills LegalFragment's analyticsManager field for Dagger. injectMembers(Object) casts the
 * instance and delegates to the typed overload, which asks the provider for a value on each
 * injection and assigns it through the static helper. A non-LegalFragment argument fails the cast.
 */
package com.cyvizo.renderer.ui.profile;

import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class LegalFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider analyticsManagerProvider;

  public LegalFragment_MembersInjector(
      javax.inject.Provider analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider analyticsManagerProvider) {
    return new LegalFragment_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((LegalFragment) instance);
  }

  public void injectMembers(LegalFragment instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(LegalFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
