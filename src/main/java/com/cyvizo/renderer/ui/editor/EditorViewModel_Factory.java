/*
 * Builds EditorViewModel instances from ten dependency providers for Hilt's view model factory.
 * The constructor and create only store the providers. get resolves all ten and hands them to
 * newInstance, which calls the EditorViewModel constructor. Nothing is cached here, so each get
 * call yields a new view model.
 */
package com.cyvizo.renderer.ui.editor;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.local.MemoryTemplateLoader;
import com.cyvizo.renderer.data.local.TemplateDownloadManager;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.security.DecryptionKeyProvider;

import app.feed.impression.InteractionLogger;

public final class EditorViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider savedStateHandleProvider;

  private final javax.inject.Provider downloadManagerProvider;

  private final javax.inject.Provider templateRepositoryProvider;

  /**
   * Holds a javax Provider that yields a DecryptionKeyProvider; it is not a DecryptionKeyProvider
   * itself, even though it shares the type's name.
   */
  private final javax.inject.Provider decryptionKeyProvider;

  private final javax.inject.Provider memoryTemplateLoaderProvider;

  private final javax.inject.Provider crashReporterProvider;

  private final javax.inject.Provider perfTracerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  private final javax.inject.Provider interactionLoggerProvider;

  /**
   * Only stores references and invokes no provider, so costly or scoped dependencies are not
   * created when the factory is built.
   */
  public EditorViewModel_Factory(javax.inject.Provider applicationProvider,
      javax.inject.Provider savedStateHandleProvider,
      javax.inject.Provider downloadManagerProvider,
      javax.inject.Provider templateRepositoryProvider,
      javax.inject.Provider decryptionKeyProvider,
      javax.inject.Provider memoryTemplateLoaderProvider,
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider perfTracerProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider interactionLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.decryptionKeyProvider = decryptionKeyProvider;
    this.memoryTemplateLoaderProvider = memoryTemplateLoaderProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.interactionLoggerProvider = interactionLoggerProvider;
  }

  @Override
  public EditorViewModel get() {
    // Resolves the providers in parameter order, from the application to the interaction logger,
    // and casts each result. A provider that returns the wrong type throws ClassCastException
    // before any view model exists. Scoped providers may return shared objects, while unscoped
    // ones give fresh dependencies on each call.
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (TemplateDownloadManager) downloadManagerProvider.get(), (TemplateRepository) templateRepositoryProvider.get(), (DecryptionKeyProvider) decryptionKeyProvider.get(), (MemoryTemplateLoader) memoryTemplateLoaderProvider.get(), (CrashReporter) crashReporterProvider.get(), (PerfTracer) perfTracerProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (InteractionLogger) interactionLoggerProvider.get());
  }

  /**
   * Static form of the constructor. The argument order must match the field order, because all
   * parameters share the raw Provider type, so a swap would compile but fail with a cast error in
   * get.
   */
  public static EditorViewModel_Factory create(
      javax.inject.Provider applicationProvider,
      javax.inject.Provider savedStateHandleProvider,
      javax.inject.Provider downloadManagerProvider,
      javax.inject.Provider templateRepositoryProvider,
      javax.inject.Provider decryptionKeyProvider,
      javax.inject.Provider memoryTemplateLoaderProvider,
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider perfTracerProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider interactionLoggerProvider) {
    return new EditorViewModel_Factory(applicationProvider, savedStateHandleProvider, downloadManagerProvider, templateRepositoryProvider, decryptionKeyProvider, memoryTemplateLoaderProvider, crashReporterProvider, perfTracerProvider, analyticsManagerProvider, interactionLoggerProvider);
  }

  /**
   * Skips the providers for callers that already hold the dependencies; the same ten values, in
   * the same order, go straight to the EditorViewModel constructor.
   */
  public static EditorViewModel newInstance(Application application, SavedStateHandle savedStateHandle,
      TemplateDownloadManager downloadManager, TemplateRepository templateRepository,
      DecryptionKeyProvider decryptionKeyProvider, MemoryTemplateLoader memoryTemplateLoader,
      CrashReporter crashReporter, PerfTracer perfTracer, AnalyticsManager analyticsManager,
      InteractionLogger interactionLogger) {
    return new EditorViewModel(application, savedStateHandle, downloadManager, templateRepository, decryptionKeyProvider, memoryTemplateLoader, crashReporter, perfTracer, analyticsManager, interactionLogger);
  }
}
