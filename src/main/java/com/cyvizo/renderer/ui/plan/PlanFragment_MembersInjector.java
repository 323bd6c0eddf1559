/*
 * Writes PlanFragment's subscriptionManager and analyticsManager fields from two providers.
 * injectMembers asks each provider in turn, subscription first and then analytics, and hands each
 * result to the matching static setter. The setters assign the fields directly, so they can also
 * be called on their own with hand-made values.
 */
package com.cyvizo.renderer.ui.plan;

import dagger.MembersInjector;

import com.cyvizo.renderer.ads.SubscriptionManager;
import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class PlanFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider subscriptionManagerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  /**
   * Both providers have the type javax.inject.Provider. Passing them in the wrong order compiles, and the cast in
   * injectMembers then throws ClassCastException.
   */
  public PlanFragment_MembersInjector(javax.inject.Provider subscriptionManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider subscriptionManagerProvider,
      javax.inject.Provider analyticsManagerProvider) {
    return new PlanFragment_MembersInjector(subscriptionManagerProvider, analyticsManagerProvider);
  }

  /**
   * The raw MembersInjector interface hands over an Object, so any argument that is not a
   * PlanFragment throws ClassCastException here.
   */
  public void injectMembers(Object instance) {
    injectMembers((PlanFragment) instance);
  }

  public void injectMembers(PlanFragment instance) {
    // If the subscription provider throws, analyticsManager is left unset.
    injectSubscriptionManager(instance, (SubscriptionManager) subscriptionManagerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectSubscriptionManager(PlanFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectAnalyticsManager(PlanFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
