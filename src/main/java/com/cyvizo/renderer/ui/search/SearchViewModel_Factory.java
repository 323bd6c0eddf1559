/*
 * Builds SearchViewModel instances from three providers for a repository, crash reporter and
 * analytics manager; newInstance also accepts ready values directly.
 */
package com.cyvizo.renderer.ui.search;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.data.repository.TemplateRepository;

public final class SearchViewModel_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider analyticsManagerProvider;

    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider crashReporterProvider;

    /**
     * Parameter order is repository, crash reporter, analytics manager, which differs from the
     * field order above; providers passed in another order fail at the casts in get.
     */
    public SearchViewModel_Factory(javax.inject.Provider injectionProvider, javax.inject.Provider injectionProvider2, javax.inject.Provider injectionProvider3) {
        this.repositoryProvider = injectionProvider;
        this.crashReporterProvider = injectionProvider2;
        this.analyticsManagerProvider = injectionProvider3;
    }

    public static SearchViewModel_Factory create(javax.inject.Provider injectionProvider, javax.inject.Provider injectionProvider2, javax.inject.Provider injectionProvider3) {
        return new SearchViewModel_Factory(injectionProvider, injectionProvider2, injectionProvider3);
    }

    public static SearchViewModel newInstance(TemplateRepository templateRepository, CrashReporter crashReporter, AnalyticsManager analyticsManager) {
        return new SearchViewModel(templateRepository, crashReporter, analyticsManager);
    }

    @Override
    public SearchViewModel get() {
        // Each call draws one value from each provider and returns a new view model; nothing is
        // cached here.
        return newInstance((TemplateRepository) this.repositoryProvider.get(), (CrashReporter) this.crashReporterProvider.get(), (AnalyticsManager) this.analyticsManagerProvider.get());
    }
}
