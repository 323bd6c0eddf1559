package com.cyvizo.renderer.di;

import R5.c_2;

import com.cyvizo.renderer.data.local.db.CyviZoDatabase;
import com.cyvizo.renderer.data.local.db.UserInteractionDao;

import d3.w_2;

import T5.a_2;

/**
 * No caching: each get() pulls dbProvider and calls the module again.
 */
public final class DatabaseModule_ProvideUserInteractionDaoFactory implements c_2 {
    private final a_2 dbProvider;

    public DatabaseModule_ProvideUserInteractionDaoFactory(a_2 dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public UserInteractionDao get() {
        // dbProvider must yield a CyviZoDatabase, or this cast throws.
        return provideUserInteractionDao((CyviZoDatabase) dbProvider.get());
    }

    public static DatabaseModule_ProvideUserInteractionDaoFactory create(a_2 dbProvider) {
        return new DatabaseModule_ProvideUserInteractionDaoFactory(dbProvider);
    }

    /**
     * Static, so it is callable with any database and needs no factory instance.
     */
    public static UserInteractionDao provideUserInteractionDao(CyviZoDatabase db) {
        UserInteractionDao dao = DatabaseModule.INSTANCE.provideUserInteractionDao(db);
        w_2.c(dao);
        return dao;
    }
}
