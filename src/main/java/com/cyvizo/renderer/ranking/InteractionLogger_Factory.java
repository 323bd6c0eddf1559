/*
 * Supplies InteractionLogger instances. create only stores the interaction, category-affinity and
 * user-profile DAO providers. get resolves them, casts each result to its DAO type and passes them
 * to newInstance, which calls the constructor.
 */
package com.cyvizo.renderer.ranking;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.feed.impression.InteractionLogger;

import com.cyvizo.renderer.data.local.db.CategoryAffinityDao;
import com.cyvizo.renderer.data.local.db.UserInteractionDao;
import com.cyvizo.renderer.data.local.db.UserProfileDao;

public final class InteractionLogger_Factory implements Factory {
  private final Provider interactionDaoProvider;

  private final Provider categoryAffinityDaoProvider;

  private final Provider userProfileDaoProvider;

  public InteractionLogger_Factory(Provider interactionDaoProvider,
      Provider categoryAffinityDaoProvider,
      Provider userProfileDaoProvider) {
    this.interactionDaoProvider = interactionDaoProvider;
    this.categoryAffinityDaoProvider = categoryAffinityDaoProvider;
    this.userProfileDaoProvider = userProfileDaoProvider;
  }

  @Override
  public InteractionLogger get() {
    // The providers are untyped, so one that yields the wrong object fails here as a
    // ClassCastException, not when the factory is built. Each call returns a new logger.
    return newInstance((UserInteractionDao) interactionDaoProvider.get(), (CategoryAffinityDao) categoryAffinityDaoProvider.get(), (UserProfileDao) userProfileDaoProvider.get());
  }

  public static InteractionLogger_Factory create(Provider interactionDaoProvider,
      Provider categoryAffinityDaoProvider,
      Provider userProfileDaoProvider) {
    return new InteractionLogger_Factory(interactionDaoProvider, categoryAffinityDaoProvider, userProfileDaoProvider);
  }

  public static InteractionLogger newInstance(UserInteractionDao interactionDao,
      CategoryAffinityDao categoryAffinityDao, UserProfileDao userProfileDao) {
    return new InteractionLogger(interactionDao, categoryAffinityDao, userProfileDao);
  }
}
