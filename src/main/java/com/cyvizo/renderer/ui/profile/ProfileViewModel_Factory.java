package com.cyvizo.renderer.ui.profile;

import android.app.Application;

import com.cyvizo.renderer.ads.SubscriptionManager;
import com.cyvizo.renderer.data.repository.PlanRepository;

/**
 * Builds ProfileViewModel from an Application, a SubscriptionManager and a PlanRepository.
 */
public final class ProfileViewModel_Factory implements R5.c_2 {
  private final T5.a_2 applicationProvider;

  private final T5.a_2 subscriptionManagerProvider;

  private final T5.a_2 planRepositoryProvider;

  public ProfileViewModel_Factory(T5.a_2 applicationProvider,
      T5.a_2 subscriptionManagerProvider,
      T5.a_2 planRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.planRepositoryProvider = planRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Constructs a new view model on every call. Argument order must match the ProfileViewModel
    // constructor, and a value of the wrong type fails at its cast.
    return newInstance((Application) applicationProvider.get(),
        (SubscriptionManager) subscriptionManagerProvider.get(), (PlanRepository) planRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      T5.a_2 applicationProvider,
      T5.a_2 subscriptionManagerProvider,
      T5.a_2 planRepositoryProvider) {
    return new ProfileViewModel_Factory(applicationProvider, subscriptionManagerProvider, planRepositoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all three arguments.
   */
  public static ProfileViewModel newInstance(Application application,
      SubscriptionManager subscriptionManager, PlanRepository planRepository) {
    return new ProfileViewModel(application, subscriptionManager, planRepository);
  }
}
