/*
 * Yields a UserProfileDao on demand: each get() fetches a CyviZoDatabase from dbProvider and
 * passes it to DatabaseModule.INSTANCE.provideUserProfileDao. Any sharing of the database between
 * calls comes only from the supplied provider.
 */
package com.cyvizo.renderer.di;

import dagger.internal.Factory;

import com.cyvizo.renderer.data.local.db.CyviZoDatabase;
import com.cyvizo.renderer.data.local.db.UserProfileDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserProfileDaoFactory implements Factory {
    private final Provider dbProvider;

    public DatabaseModule_ProvideUserProfileDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public UserProfileDao get() {
        // Throws ClassCastException if dbProvider yields anything other than a CyviZoDatabase.
        return provideUserProfileDao((CyviZoDatabase) dbProvider.get());
    }

    /**
     * Stores the provider only; the database is fetched lazily on get().
     */
    public static DatabaseModule_ProvideUserProfileDaoFactory create(Provider dbProvider) {
        return new DatabaseModule_ProvideUserProfileDaoFactory(dbProvider);
    }

    /**
     * Direct entry point for a known database; checkNotNullFromProvides turns a null DAO into a
     * NullPointerException.
     */
    public static UserProfileDao provideUserProfileDao(CyviZoDatabase db) {
        UserProfileDao dao = DatabaseModule.INSTANCE.provideUserProfileDao(db);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
