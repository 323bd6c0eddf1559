/*
 * Sets MyVideosFragment's analyticsManager field for Dagger. The untyped injectMembers casts the
 * instance and calls the typed overload, which takes one value from the provider per injection and
 * assigns it through the static helper. Passing anything other than a MyVideosFragment fails the
 * cast.
 */
package com.cyvizo.renderer.ui.profile;

import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class MyVideosFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider analyticsManagerProvider;

  public MyVideosFragment_MembersInjector(
      javax.inject.Provider analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider analyticsManagerProvider) {
    return new MyVideosFragment_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((MyVideosFragment) instance);
  }

  public void injectMembers(MyVideosFragment instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(MyVideosFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
