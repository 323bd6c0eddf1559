package com.cyvizo.renderer.ui.export;

import app.feed.impression.InteractionLogger;

import factory.ViewModelFactory;
import provider.InjectionProvider;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.local.MemoryTemplateLoader;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.security.DecryptionKeyProvider;

/**
 * Builds ExportViewModel from ten providers; adding or removing a constructor dependency means
 * changing the fields, both constructors and both factory methods together.
 */
public final class ExportViewModel_Factory implements ViewModelFactory<ExportViewModel> {
  private final InjectionProvider<Application> applicationProvider;

  private final InjectionProvider<SavedStateHandle> savedStateHandleProvider;

  private final InjectionProvider<TemplateRepository> templateRepositoryProvider;

  private final InjectionProvider<DecryptionKeyProvider> decryptionKeyProvider;

  private final InjectionProvider<MemoryTemplateLoader> memoryTemplateLoaderProvider;

  private final InjectionProvider<CrashReporter> crashReporterProvider;

  private final InjectionProvider<PerfTracer> perfTracerProvider;

  private final InjectionProvider<AnalyticsManager> analyticsManagerProvider;

  private final InjectionProvider<MetaEventsManager> metaEventsManagerProvider;

  private final InjectionProvider<InteractionLogger> interactionLoggerProvider;

  public ExportViewModel_Factory(InjectionProvider<Application> applicationProvider,
      InjectionProvider<SavedStateHandle> savedStateHandleProvider,
      InjectionProvider<TemplateRepository> templateRepositoryProvider,
      InjectionProvider<DecryptionKeyProvider> decryptionKeyProvider,
      InjectionProvider<MemoryTemplateLoader> memoryTemplateLoaderProvider,
      InjectionProvider<CrashReporter> crashReporterProvider,
      InjectionProvider<PerfTracer> perfTracerProvider,
      InjectionProvider<AnalyticsManager> analyticsManagerProvider,
      InjectionProvider<MetaEventsManager> metaEventsManagerProvider,
      InjectionProvider<InteractionLogger> interactionLoggerProvider) {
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

  /**
   * Every call pulls fresh values from all ten providers, so scoping depends on the providers, not
   * on this factory.
   */
  @Override
  public ExportViewModel get() {
    // Argument order must match newInstance exactly; several are distinct types, so a swap fails
    // to compile, but keep the order aligned anyway.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), templateRepositoryProvider.get(), decryptionKeyProvider.get(), memoryTemplateLoaderProvider.get(), crashReporterProvider.get(), perfTracerProvider.get(), analyticsManagerProvider.get(), metaEventsManagerProvider.get(), interactionLoggerProvider.get());
  }

  /**
   * Static entry point for wiring code; it only stores the providers and resolves nothing until
   * get() runs.
   */
  public static ExportViewModel_Factory create(
      InjectionProvider<Application> applicationProvider,
      InjectionProvider<SavedStateHandle> savedStateHandleProvider,
      InjectionProvider<TemplateRepository> templateRepositoryProvider,
      InjectionProvider<DecryptionKeyProvider> decryptionKeyProvider,
      InjectionProvider<MemoryTemplateLoader> memoryTemplateLoaderProvider,
      InjectionProvider<CrashReporter> crashReporterProvider,
      InjectionProvider<PerfTracer> perfTracerProvider,
      InjectionProvider<AnalyticsManager> analyticsManagerProvider,
      InjectionProvider<MetaEventsManager> metaEventsManagerProvider,
      InjectionProvider<InteractionLogger> interactionLoggerProvider) {
    return new ExportViewModel_Factory(applicationProvider, savedStateHandleProvider, templateRepositoryProvider, decryptionKeyProvider, memoryTemplateLoaderProvider, crashReporterProvider, perfTracerProvider, analyticsManagerProvider, metaEventsManagerProvider, interactionLoggerProvider);
  }

  /**
   * Builds the view model from ready-made values without any provider, which makes direct
   * construction possible, for example in tests.
   */
  public static ExportViewModel newInstance(Application application, SavedStateHandle savedStateHandle,
      TemplateRepository templateRepository, DecryptionKeyProvider decryptionKeyProvider,
      MemoryTemplateLoader memoryTemplateLoader, CrashReporter crashReporter, PerfTracer perfTracer,
      AnalyticsManager analyticsManager, MetaEventsManager metaEventsManager,
      InteractionLogger interactionLogger) {
    return new ExportViewModel(application, savedStateHandle, templateRepository, decryptionKeyProvider, memoryTemplateLoader, crashReporter, perfTracer, analyticsManager, metaEventsManager, interactionLogger);
  }
}
