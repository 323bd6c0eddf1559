/*
 * Builds HomeViewModel from six providers. get pulls one value from each provider and passes them
 * to newInstance, which calls the constructor. The static create and newInstance let other
 * generated code build the factory or the view model directly.
 */
package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.config.RemoteConfigManager;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.ui.common.LikeManager;
import dagger.internal.Factory;
import app.feed.impression.TemplateRanker;
import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory {
    private final Provider analyticsManagerProvider;
    private final Provider crashReporterProvider;
    private final Provider feedRankerProvider;
    private final Provider likeManagerProvider;
    private final Provider remoteConfigProvider;
    private final Provider repositoryProvider;

    /**
     * Parameters come in the order repository, like manager, crash reporter, analytics, remote
     * config, ranker, which differs from the field declaration order. Passing providers in a
     * different order would store them in the wrong fields and make the casts in get throw
     * ClassCastException.
     */
    public HomeViewModel_Factory(Provider injectionProvider, Provider injectionProvider2, Provider injectionProvider3, Provider injectionProvider4, Provider injectionProvider5, Provider injectionProvider6) {
        this.repositoryProvider = injectionProvider;
        this.likeManagerProvider = injectionProvider2;
        this.crashReporterProvider = injectionProvider3;
        this.analyticsManagerProvider = injectionProvider4;
        this.remoteConfigProvider = injectionProvider5;
        this.feedRankerProvider = injectionProvider6;
    }

    public static HomeViewModel_Factory create(Provider injectionProvider, Provider injectionProvider2, Provider injectionProvider3, Provider injectionProvider4, Provider injectionProvider5, Provider injectionProvider6) {
        return new HomeViewModel_Factory(injectionProvider, injectionProvider2, injectionProvider3, injectionProvider4, injectionProvider5, injectionProvider6);
    }

    public static HomeViewModel newInstance(TemplateRepository templateRepository, LikeManager likeManager, CrashReporter crashReporter, AnalyticsManager analyticsManager, RemoteConfigManager remoteConfigManager, TemplateRanker templateRanker) {
        // Arguments reach the HomeViewModel constructor in exactly this parameter order.
        return new HomeViewModel(templateRepository, likeManager, crashReporter, analyticsManager, remoteConfigManager, templateRanker);
    }

    @Override
    public HomeViewModel get() {
        // Every call queries all six providers, so whether the dependencies are shared between
        // view models depends on the providers, not on this factory.
        return HomeViewModel_Factory.newInstance((TemplateRepository)this.repositoryProvider.get(), (LikeManager)this.likeManagerProvider.get(), (CrashReporter)this.crashReporterProvider.get(), (AnalyticsManager)this.analyticsManagerProvider.get(), (RemoteConfigManager)this.remoteConfigProvider.get(), (TemplateRanker)this.feedRankerProvider.get());
    }
}
