/*
 * Builds ProfileViewModel for Dagger from three providers: the Application, the
 * SubscriptionManager and the PlanRepository. create wraps the providers in a factory, get
 * resolves them on each call, and newInstance calls the constructor directly so other code can
 * build a view model without providers.
 */
package com.cyvizo.renderer.ui.profile;

import android.app.Application;

import com.cyvizo.renderer.ads.SubscriptionManager;
import com.cyvizo.renderer.data.repository.PlanRepository;

public final class ProfileViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider subscriptionManagerProvider;

  private final javax.inject.Provider planRepositoryProvider;

  public ProfileViewModel_Factory(javax.inject.Provider applicationProvider,
      javax.inject.Provider subscriptionManagerProvider,
      javax.inject.Provider planRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.planRepositoryProvider = planRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call pulls one value from each provider, in constructor argument order, and returns a
    // new ProfileViewModel; a provider handing back the wrong type fails its cast here.
    return newInstance((Application) applicationProvider.get(),
        (SubscriptionManager) subscriptionManagerProvider.get(), (PlanRepository) planRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      javax.inject.Provider applicationProvider,
      javax.inject.Provider subscriptionManagerProvider,
      javax.inject.Provider planRepositoryProvider) {
    return new ProfileViewModel_Factory(applicationProvider, subscriptionManagerProvider, planRepositoryProvider);
  }

  public static ProfileViewModel newInstance(Application application,
      SubscriptionManager subscriptionManager, PlanRepository planRepository) {
    return new ProfileViewModel(application, subscriptionManager, planRepository);
  }
}
