/*
 * Supplies TemplateRanker instances to the injection graph. create only stores the four providers,
 * so nothing is resolved until get runs. get then reads each provider, casts the results to the
 * interaction, category-affinity and user-profile DAOs and the remote config manager, and passes
 * them to newInstance. newInstance calls the constructor directly, so it can also be used with
 * concrete dependencies that bypass the providers.
 */
package com.cyvizo.renderer.ranking;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.feed.impression.TemplateRanker;

import com.cyvizo.renderer.config.RemoteConfigManager;
import com.cyvizo.renderer.data.local.db.CategoryAffinityDao;
import com.cyvizo.renderer.data.local.db.UserInteractionDao;
import com.cyvizo.renderer.data.local.db.UserProfileDao;

public final class FeedRanker_Factory implements Factory {
  private final Provider interactionDaoProvider;

  private final Provider categoryAffinityDaoProvider;

  private final Provider userProfileDaoProvider;

  private final Provider remoteConfigProvider;

  /**
   * All four parameters share the Provider type, so swapped arguments still compile and
   * only fail later as a ClassCastException in get().
   */
  public FeedRanker_Factory(Provider interactionDaoProvider,
      Provider categoryAffinityDaoProvider,
      Provider userProfileDaoProvider, Provider remoteConfigProvider) {
    this.interactionDaoProvider = interactionDaoProvider;
    this.categoryAffinityDaoProvider = categoryAffinityDaoProvider;
    this.userProfileDaoProvider = userProfileDaoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public TemplateRanker get() {
    // The providers are read in argument order on every call, so each get builds a new
    // TemplateRanker. Whether the DAOs and config are shared between rankers depends only on what
    // the providers return.
    return newInstance((UserInteractionDao) interactionDaoProvider.get(), (CategoryAffinityDao) categoryAffinityDaoProvider.get(), (UserProfileDao) userProfileDaoProvider.get(), (RemoteConfigManager) remoteConfigProvider.get());
  }

  public static FeedRanker_Factory create(Provider interactionDaoProvider,
      Provider categoryAffinityDaoProvider,
      Provider userProfileDaoProvider, Provider remoteConfigProvider) {
    return new FeedRanker_Factory(interactionDaoProvider, categoryAffinityDaoProvider, userProfileDaoProvider, remoteConfigProvider);
  }

  /**
   * Takes typed arguments, so a wrong dependency is caught at compile time here, unlike the
   * untyped providers used by get.
   */
  public static TemplateRanker newInstance(UserInteractionDao interactionDao,
      CategoryAffinityDao categoryAffinityDao, UserProfileDao userProfileDao,
      RemoteConfigManager remoteConfig) {
    return new TemplateRanker(interactionDao, categoryAffinityDao, userProfileDao, remoteConfig);
  }
}
