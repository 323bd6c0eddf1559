/*
 * Fills a SearchFragment's ad loader and analytics fields from two providers, fetching one value
 * from each on every injection.
 */
package com.cyvizo.renderer.ui.search;

import com.cyvizo.renderer.ads.NativeAdLoader;
import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class SearchFragment_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider analyticsManagerProvider;
    private final javax.inject.Provider nativeAdLoaderProvider;

    /**
     * The first provider must yield a NativeAdLoader and the second an AnalyticsManager; swapped
     * providers fail at the casts in injectMembers.
     */
    public SearchFragment_MembersInjector(javax.inject.Provider injectionProvider, javax.inject.Provider injectionProvider2) {
        this.nativeAdLoaderProvider = injectionProvider;
        this.analyticsManagerProvider = injectionProvider2;
    }

    public static dagger.MembersInjector create(javax.inject.Provider injectionProvider, javax.inject.Provider injectionProvider2) {
        return new SearchFragment_MembersInjector(injectionProvider, injectionProvider2);
    }

    public static void injectAnalyticsManager(SearchFragment searchFragment, AnalyticsManager analyticsManager) {
        searchFragment.analyticsManager = analyticsManager;
    }

    public static void injectNativeAdLoader(SearchFragment searchFragment, NativeAdLoader nativeAdLoader) {
        searchFragment.nativeAdLoader = nativeAdLoader;
    }

    /**
     * Untyped entry that casts to SearchFragment, so any other object throws ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((SearchFragment) obj);
    }

    public void injectMembers(SearchFragment searchFragment) {
        // The ad loader is set before the analytics manager, and each provider's get runs once per
        // injection.
        injectNativeAdLoader(searchFragment, (NativeAdLoader) this.nativeAdLoaderProvider.get());
        injectAnalyticsManager(searchFragment, (AnalyticsManager) this.analyticsManagerProvider.get());
    }
}
