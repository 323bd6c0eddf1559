/*
 * Builds ExportViewModel instances for dependency injection. The factory holds one Provider per
 * constructor argument and resolves them only when get is called. Each get therefore pulls current
 * values and constructs a new view model. create wraps a given set of providers. newInstance
 * accepts values that are already resolved and skips the providers.
 */
package com.cyvizo.renderer.ui.export;

import app.feed.impression.InteractionLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.local.MemoryTemplateLoader;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.security.DecryptionKeyProvider;

public final class ExportViewModel_Factory implements Factory<ExportViewModel> {
  /**
   * Providers are stored rather than values, so no dependency is resolved while the factory itself
   * is being built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TemplateRepository> templateRepositoryProvider;

  private final Provider<DecryptionKeyProvider> decryptionKeyProvider;

  private final Provider<MemoryTemplateLoader> memoryTemplateLoaderProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<PerfTracer> perfTracerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MetaEventsManager> metaEventsManagerProvider;

  private final Provider<InteractionLogger> interactionLoggerProvider;

  /**
   * Keeps the ten providers in the same order as ExportViewModel's constructor parameters; none of
   * them is called here.
   */
  public ExportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<DecryptionKeyProvider> decryptionKeyProvider,
      Provider<MemoryTemplateLoader> memoryTemplateLoaderProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PerfTracer> perfTracerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetaEventsManager> metaEventsManagerProvider,
      Provider<InteractionLogger> interactionLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.decryptionKeyProvider = decryptionKeyProvider;
    this.memoryTemplateLoaderProvider = memoryTemplateLoaderProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metaEventsManagerProvider = metaEventsManagerProvider;
    this.interactionLoggerProvider = interactionLoggerProvider;
  }

  @Override
  public ExportViewModel get() {
    // Calls each provider once, left to right, and hands the results straight to newInstance; an
    // exception from any provider stops construction before a view model exists.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), templateRepositoryProvider.get(), decryptionKeyProvider.get(), memoryTemplateLoaderProvider.get(), crashReporterProvider.get(), perfTracerProvider.get(), analyticsManagerProvider.get(), metaEventsManagerProvider.get(), interactionLoggerProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached or shared between the factories it
   * returns.
   */
  public static ExportViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<DecryptionKeyProvider> decryptionKeyProvider,
      Provider<MemoryTemplateLoader> memoryTemplateLoaderProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PerfTracer> perfTracerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetaEventsManager> metaEventsManagerProvider,
      Provider<InteractionLogger> interactionLoggerProvider) {
    return new ExportViewModel_Factory(applicationProvider, savedStateHandleProvider, templateRepositoryProvider, decryptionKeyProvider, memoryTemplateLoaderProvider, crashReporterProvider, perfTracerProvider, analyticsManagerProvider, metaEventsManagerProvider, interactionLoggerProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller must pass resolved dependencies in constructor
   * order.
   */
  public static ExportViewModel newInstance(Application application, SavedStateHandle savedStateHandle,
      TemplateRepository templateRepository, DecryptionKeyProvider decryptionKeyProvider,
      MemoryTemplateLoader memoryTemplateLoader, CrashReporter crashReporter, PerfTracer perfTracer,
      AnalyticsManager analyticsManager, MetaEventsManager metaEventsManager,
      InteractionLogger interactionLogger) {
    // Each call creates a distinct view model; nothing here keeps or reuses the result.
    return new ExportViewModel(application, savedStateHandle, templateRepository, decryptionKeyProvider, memoryTemplateLoader, crashReporter, perfTracer, analyticsManager, metaEventsManager, interactionLogger);
  }
}
