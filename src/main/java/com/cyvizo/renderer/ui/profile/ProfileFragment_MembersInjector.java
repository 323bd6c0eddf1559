/*
 * Fills the three dependency fields of ProfileFragment for Dagger: rateAppManager,
 * subscriptionManager and analyticsManager. create or the constructor stores one provider per
 * field, and injectMembers pulls a value from each provider on every injection and assigns it
 * through a matching static helper. The helpers can also be called on their own to set a single
 * field.
 */
package com.cyvizo.renderer.ui.profile;

import com.cyvizo.renderer.ads.SubscriptionManager;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.ui.common.RateAppManager;

public final class ProfileFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider rateAppManagerProvider;

  private final javax.inject.Provider subscriptionManagerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  public ProfileFragment_MembersInjector(
      javax.inject.Provider rateAppManagerProvider,
      javax.inject.Provider subscriptionManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    this.rateAppManagerProvider = rateAppManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider rateAppManagerProvider,
      javax.inject.Provider subscriptionManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    return new ProfileFragment_MembersInjector(rateAppManagerProvider, subscriptionManagerProvider, analyticsManagerProvider);
  }

  /**
   * Untyped entry required by the MembersInjector interface; an argument that is not a
   * ProfileFragment fails the cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((ProfileFragment) instance);
  }

  public void injectMembers(ProfileFragment instance) {
    // Fields are set in this fixed order; if a provider throws, the fields after it stay unset.
    injectRateAppManager(instance, (RateAppManager) rateAppManagerProvider.get());
    injectSubscriptionManager(instance, (SubscriptionManager) subscriptionManagerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectRateAppManager(ProfileFragment instance, RateAppManager rateAppManager) {
    instance.rateAppManager = rateAppManager;
  }

  public static void injectSubscriptionManager(ProfileFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectAnalyticsManager(ProfileFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
