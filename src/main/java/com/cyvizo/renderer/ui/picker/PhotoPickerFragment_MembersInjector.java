/*
 * Sets PhotoPickerFragment's analyticsManager field from a provider. The Object overload casts and
 * delegates to the typed overload, which calls get on the provider on every call and writes the
 * field through the static setter.
 */
package com.cyvizo.renderer.ui.picker;

import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class PhotoPickerFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider analyticsManagerProvider;

  public PhotoPickerFragment_MembersInjector(
      javax.inject.Provider analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider analyticsManagerProvider) {
    return new PhotoPickerFragment_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((PhotoPickerFragment) instance);
  }

  public void injectMembers(PhotoPickerFragment instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(PhotoPickerFragment instance,
      AnalyticsManager analyticsManager) {
    // This is a direct field write, so analyticsManager cannot be private in PhotoPickerFragment.
    instance.analyticsManager = analyticsManager;
  }
}
