/*
 * Builds a PlanViewModel from seven dependencies held as providers. get resolves every provider
 * when it is called and passes the values to newInstance in constructor order. Nothing is cached,
 * so each get call builds a new view model from whatever each provider returns at that moment.
 * create is a static wrapper over the constructor.
 */
package com.cyvizo.renderer.ui.plan;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.ads.SubscriptionManager;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.billing.GooglePlayBillingManager;
import com.cyvizo.renderer.data.repository.PlanRepository;

public final class PlanViewModel_Factory implements Factory {
  /**
   * All seven fields share the raw Provider type, so the compiler never checks which dependency
   * each one supplies; only the casts in get do.
   */
  private final Provider planRepositoryProvider;

  private final Provider subscriptionManagerProvider;

  private final Provider googlePlayBillingManagerProvider;

  private final Provider savedStateHandleProvider;

  private final Provider crashReporterProvider;

  private final Provider analyticsManagerProvider;

  private final Provider metaEventsManagerProvider;

  /**
   * Parameter order must match the field assignments and the casts in get: repository,
   * subscription manager, billing manager, SavedStateHandle, crash reporter, analytics manager,
   * then events manager.
   */
  public PlanViewModel_Factory(Provider planRepositoryProvider,
      Provider subscriptionManagerProvider,
      Provider googlePlayBillingManagerProvider,
      Provider savedStateHandleProvider,
      Provider crashReporterProvider,
      Provider analyticsManagerProvider,
      Provider metaEventsManagerProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.googlePlayBillingManagerProvider = googlePlayBillingManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metaEventsManagerProvider = metaEventsManagerProvider;
  }

  @Override
  public PlanViewModel get() {
    // The providers are queried left to right. If one throws, the later ones are never asked and
    // no view model is built.
    return newInstance((PlanRepository) planRepositoryProvider.get(), (SubscriptionManager) subscriptionManagerProvider.get(), (GooglePlayBillingManager) googlePlayBillingManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (CrashReporter) crashReporterProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (MetaEventsManager) metaEventsManagerProvider.get());
  }

  public static PlanViewModel_Factory create(Provider planRepositoryProvider,
      Provider subscriptionManagerProvider,
      Provider googlePlayBillingManagerProvider,
      Provider savedStateHandleProvider,
      Provider crashReporterProvider,
      Provider analyticsManagerProvider,
      Provider metaEventsManagerProvider) {
    return new PlanViewModel_Factory(planRepositoryProvider, subscriptionManagerProvider, googlePlayBillingManagerProvider, savedStateHandleProvider, crashReporterProvider, analyticsManagerProvider, metaEventsManagerProvider);
  }

  public static PlanViewModel newInstance(PlanRepository planRepository,
      SubscriptionManager subscriptionManager, GooglePlayBillingManager googlePlayBillingManager,
      SavedStateHandle savedStateHandle, CrashReporter crashReporter,
      AnalyticsManager analyticsManager, MetaEventsManager metaEventsManager) {
    // Usable directly with ready-made dependencies, bypassing the providers entirely.
    return new PlanViewModel(planRepository, subscriptionManager, googlePlayBillingManager, savedStateHandle, crashReporter, analyticsManager, metaEventsManager);
  }
}
