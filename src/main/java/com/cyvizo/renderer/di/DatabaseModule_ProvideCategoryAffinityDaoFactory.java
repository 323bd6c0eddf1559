package com.cyvizo.renderer.di;

import R5.c_2;

import com.cyvizo.renderer.data.local.db.CategoryAffinityDao;
import com.cyvizo.renderer.data.local.db.CyviZoDatabase;

import d3.w_2;

import T5.a_2;

/**
 * Nothing is cached here. Every get() asks dbProvider again and calls the module again, so reuse
 * depends on what dbProvider returns.
 */
public final class DatabaseModule_ProvideCategoryAffinityDaoFactory implements c_2 {
    private final a_2 dbProvider;

    public DatabaseModule_ProvideCategoryAffinityDaoFactory(a_2 dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public CategoryAffinityDao get() {
        // dbProvider must yield a CyviZoDatabase or this cast throws ClassCastException.
        return provideCategoryAffinityDao((CyviZoDatabase) dbProvider.get());
    }

    public static DatabaseModule_ProvideCategoryAffinityDaoFactory create(a_2 dbProvider) {
        return new DatabaseModule_ProvideCategoryAffinityDaoFactory(dbProvider);
    }

    /**
     * Static so a DAO can be produced from a database directly, without a factory instance.
     */
    public static CategoryAffinityDao provideCategoryAffinityDao(CyviZoDatabase db) {
        CategoryAffinityDao dao = DatabaseModule.INSTANCE.provideCategoryAffinityDao(db);
        w_2.c(dao);
        return dao;
    }
}
