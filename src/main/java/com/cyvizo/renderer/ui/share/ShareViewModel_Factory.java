/*
 * Builds ShareViewModel instances from six providers: the application, a SavedStateHandle, the
 * template repository, a crash reporter, analytics and an interaction logger. The constructor and
 * create only store the providers, and no dependency is resolved until get runs. get reads one
 * value from each provider, casts it to the matching parameter type and passes them in the order
 * newInstance declares, so each get call yields a new ShareViewModel.
 */
package com.cyvizo.renderer.ui.share;

import app.feed.impression.InteractionLogger;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.data.repository.TemplateRepository;

public final class ShareViewModel_Factory implements dagger.internal.Factory {
  /**
   * Raw providers. The casts in get must stay aligned with ShareViewModel's constructor parameter
   * types and order, or get throws ClassCastException.
   */
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider savedStateHandleProvider;

  private final javax.inject.Provider templateRepositoryProvider;

  private final javax.inject.Provider crashReporterProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  private final javax.inject.Provider interactionLoggerProvider;

  public ShareViewModel_Factory(javax.inject.Provider applicationProvider,
      javax.inject.Provider savedStateHandleProvider,
      javax.inject.Provider templateRepositoryProvider,
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider interactionLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.interactionLoggerProvider = interactionLoggerProvider;
  }

  @Override
  public ShareViewModel get() {
    // Calls get on every provider again for each new view model, in the same order as
    // newInstance's parameters.
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (TemplateRepository) templateRepositoryProvider.get(), (CrashReporter) crashReporterProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (InteractionLogger) interactionLoggerProvider.get());
  }

  public static ShareViewModel_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider savedStateHandleProvider,
      javax.inject.Provider templateRepositoryProvider,
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider interactionLoggerProvider) {
    return new ShareViewModel_Factory(applicationProvider, savedStateHandleProvider, templateRepositoryProvider, crashReporterProvider, analyticsManagerProvider, interactionLoggerProvider);
  }

  /**
   * Construction path that bypasses the providers, for callers that already hold each dependency.
   */
  public static ShareViewModel newInstance(Application application, SavedStateHandle savedStateHandle,
      TemplateRepository templateRepository, CrashReporter crashReporter,
      AnalyticsManager analyticsManager, InteractionLogger interactionLogger) {
    return new ShareViewModel(application, savedStateHandle, templateRepository, crashReporter, analyticsManager, interactionLogger);
  }
}
