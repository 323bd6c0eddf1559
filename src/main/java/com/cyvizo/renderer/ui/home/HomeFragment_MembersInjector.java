/*
 * Fills HomeFragment's ad loader, analytics manager and interaction logger fields from three
 * providers. injectMembers calls get on each provider once per injection and assigns each result
 * through the static setters. Other generated code can also call those setters directly.
 */
package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.ads.NativeAdLoader;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import app.feed.impression.InteractionLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector {
    private final Provider analyticsManagerProvider;
    private final Provider interactionLoggerProvider;
    private final Provider nativeAdLoaderProvider;

    /**
     * Parameters come in the order ad loader, analytics, logger, which differs from the field
     * declaration order. Callers must pass providers in this order, or get casts will fail with
     * ClassCastException.
     */
    public HomeFragment_MembersInjector(Provider injectionProvider, Provider injectionProvider2, Provider injectionProvider3) {
        this.nativeAdLoaderProvider = injectionProvider;
        this.analyticsManagerProvider = injectionProvider2;
        this.interactionLoggerProvider = injectionProvider3;
    }

    public static MembersInjector create(Provider injectionProvider, Provider injectionProvider2, Provider injectionProvider3) {
        return new HomeFragment_MembersInjector(injectionProvider, injectionProvider2, injectionProvider3);
    }

    public static void injectAnalyticsManager(HomeFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectInteractionLogger(HomeFragment instance, InteractionLogger interactionLogger) {
        instance.interactionLogger = interactionLogger;
    }

    public static void injectNativeAdLoader(HomeFragment instance, NativeAdLoader nativeAdLoader) {
        instance.nativeAdLoader = nativeAdLoader;
    }

    public void injectMembers(Object instance) {
        // The untyped overload casts to HomeFragment, so passing any other object throws
        // ClassCastException.
        this.injectMembers((HomeFragment)instance);
    }

    public void injectMembers(HomeFragment instance) {
        // Each provider's value is cast to its field type before assignment.
        HomeFragment_MembersInjector.injectNativeAdLoader(instance, (NativeAdLoader)this.nativeAdLoaderProvider.get());
        HomeFragment_MembersInjector.injectAnalyticsManager(instance, (AnalyticsManager)this.analyticsManagerProvider.get());
        HomeFragment_MembersInjector.injectInteractionLogger(instance, (InteractionLogger)this.interactionLoggerProvider.get());
    }
}
