/*
 * Supplies a CategoryAffinityDao when asked by taking a CyviZoDatabase from dbProvider on each
 * get() and passing it to DatabaseModule.INSTANCE.provideCategoryAffinityDao. Whether each call
 * sees the same database depends entirely on the provider given to create, not on this class.
 */
package com.cyvizo.renderer.di;

import dagger.internal.Factory;

import com.cyvizo.renderer.data.local.db.CategoryAffinityDao;
import com.cyvizo.renderer.data.local.db.CyviZoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCategoryAffinityDaoFactory implements Factory {
    private final Provider dbProvider;

    public DatabaseModule_ProvideCategoryAffinityDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public CategoryAffinityDao get() {
        // dbProvider must yield a CyviZoDatabase or this cast throws ClassCastException.
        return provideCategoryAffinityDao((CyviZoDatabase) dbProvider.get());
    }

    /**
     * Only stores the provider; no database is requested until get() runs.
     */
    public static DatabaseModule_ProvideCategoryAffinityDaoFactory create(Provider dbProvider) {
        return new DatabaseModule_ProvideCategoryAffinityDaoFactory(dbProvider);
    }

    /**
     * Can also be called directly with a database; if the module returns null DAO,
     * checkNotNullFromProvides throws NullPointerException instead of returning it.
     */
    public static CategoryAffinityDao provideCategoryAffinityDao(CyviZoDatabase db) {
        CategoryAffinityDao dao = DatabaseModule.INSTANCE.provideCategoryAffinityDao(db);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
