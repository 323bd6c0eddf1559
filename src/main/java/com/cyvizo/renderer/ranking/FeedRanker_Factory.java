package com.cyvizo.renderer.ranking;

import di.InjectionProvider;

import factory.ViewModelFactory;

import app.feed.impression.TemplateRanker;

import com.cyvizo.renderer.config.RemoteConfigManager;
import com.cyvizo.renderer.data.local.db.CategoryAffinityDao;
import com.cyvizo.renderer.data.local.db.UserInteractionDao;
import com.cyvizo.renderer.data.local.db.UserProfileDao;

/**
 * Supplies a new TemplateRanker on every get(), resolving all four dependencies from their
 * providers each time.
 */
public final class FeedRanker_Factory implements ViewModelFactory {
  private final InjectionProvider interactionDaoProvider;

  private final InjectionProvider categoryAffinityDaoProvider;

  private final InjectionProvider userProfileDaoProvider;

  private final InjectionProvider remoteConfigProvider;

  /**
   * All four parameters share the InjectionProvider type, so swapped arguments still compile and
   * only fail later as a ClassCastException in get().
   */
  public FeedRanker_Factory(InjectionProvider interactionDaoProvider,
      InjectionProvider categoryAffinityDaoProvider,
      InjectionProvider userProfileDaoProvider, InjectionProvider remoteConfigProvider) {
    this.interactionDaoProvider = interactionDaoProvider;
    this.categoryAffinityDaoProvider = categoryAffinityDaoProvider;
    this.userProfileDaoProvider = userProfileDaoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public TemplateRanker get() {
    // Providers are read in constructor-argument order. A provider returning the wrong type fails
    // at its cast, before TemplateRanker is built.
    return newInstance((UserInteractionDao) interactionDaoProvider.get(), (CategoryAffinityDao) categoryAffinityDaoProvider.get(), (UserProfileDao) userProfileDaoProvider.get(), (RemoteConfigManager) remoteConfigProvider.get());
  }

  public static FeedRanker_Factory create(InjectionProvider interactionDaoProvider,
      InjectionProvider categoryAffinityDaoProvider,
      InjectionProvider userProfileDaoProvider, InjectionProvider remoteConfigProvider) {
    return new FeedRanker_Factory(interactionDaoProvider, categoryAffinityDaoProvider, userProfileDaoProvider, remoteConfigProvider);
  }

  /**
   * For callers that already hold the dependencies. No provider is touched.
   */
  public static TemplateRanker newInstance(UserInteractionDao interactionDao,
      CategoryAffinityDao categoryAffinityDao, UserProfileDao userProfileDao,
      RemoteConfigManager remoteConfig) {
    return new TemplateRanker(interactionDao, categoryAffinityDao, userProfileDao, remoteConfig);
  }
}
