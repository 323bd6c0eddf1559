/*
 * Supplies a UserInteractionDao by pulling the database from dbProvider on every get() and handing
 * it to DatabaseModule.INSTANCE.provideUserInteractionDao. This class keeps no state other than
 * the provider, so repeated get() calls repeat both steps.
 */
package com.cyvizo.renderer.di;

import dagger.internal.Factory;

import com.cyvizo.renderer.data.local.db.CyviZoDatabase;
import com.cyvizo.renderer.data.local.db.UserInteractionDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserInteractionDaoFactory implements Factory {
    private final Provider dbProvider;

    public DatabaseModule_ProvideUserInteractionDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public UserInteractionDao get() {
        // dbProvider must yield a CyviZoDatabase, or this cast throws.
        return provideUserInteractionDao((CyviZoDatabase) dbProvider.get());
    }

    /**
     * Construction is deferred: create stores the provider and resolves nothing.
     */
    public static DatabaseModule_ProvideUserInteractionDaoFactory create(Provider dbProvider) {
        return new DatabaseModule_ProvideUserInteractionDaoFactory(dbProvider);
    }

    /**
     * Usable without a provider when a database is already at hand; a null DAO throws
     * NullPointerException via checkNotNullFromProvides.
     */
    public static UserInteractionDao provideUserInteractionDao(CyviZoDatabase db) {
        UserInteractionDao dao = DatabaseModule.INSTANCE.provideUserInteractionDao(db);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
