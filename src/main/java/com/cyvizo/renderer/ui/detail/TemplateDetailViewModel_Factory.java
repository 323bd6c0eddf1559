/*
 * Factory that builds a TemplateDetailViewModel from nine providers. Nothing is fetched at
 * construction time. Each get call pulls one value from every provider and passes them in
 * constructor order, so each call returns a new view model. newInstance accepts already resolved
 * dependencies and skips the providers.
 */
package com.cyvizo.renderer.ui.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.data.local.MemoryTemplateLoader;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.security.DecryptionKeyProvider;

public final class TemplateDetailViewModel_Factory implements dagger.internal.Factory {
  /**
   * The providers are raw types, so a binding of the wrong type is not caught here; it fails with
   * ClassCastException when get casts the value.
   */
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider repositoryProvider;

  private final javax.inject.Provider decryptionKeyProvider;

  private final javax.inject.Provider memoryTemplateLoaderProvider;

  private final javax.inject.Provider crashReporterProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  private final javax.inject.Provider metaEventsManagerProvider;

  private final javax.inject.Provider interactionLoggerProvider;

  private final javax.inject.Provider savedStateHandleProvider;

  /**
   * The constructor only stores the providers; none is called until get, so building the factory
   * stays cheap and has no side effects.
   */
  public TemplateDetailViewModel_Factory(javax.inject.Provider applicationProvider,
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider decryptionKeyProvider,
      javax.inject.Provider memoryTemplateLoaderProvider,
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider metaEventsManagerProvider,
      javax.inject.Provider interactionLoggerProvider,
      javax.inject.Provider savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.decryptionKeyProvider = decryptionKeyProvider;
    this.memoryTemplateLoaderProvider = memoryTemplateLoaderProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metaEventsManagerProvider = metaEventsManagerProvider;
    this.interactionLoggerProvider = interactionLoggerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TemplateDetailViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order:
    // application first and savedStateHandle last. A provider that throws stops get before any
    // later provider runs, and no view model is built.
    return newInstance((Application) applicationProvider.get(), (TemplateRepository) repositoryProvider.get(), (DecryptionKeyProvider) decryptionKeyProvider.get(), (MemoryTemplateLoader) memoryTemplateLoaderProvider.get(), (CrashReporter) crashReporterProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (MetaEventsManager) metaEventsManagerProvider.get(), (app.feed.impression.InteractionLogger) interactionLoggerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static TemplateDetailViewModel_Factory create(
      javax.inject.Provider applicationProvider,
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider decryptionKeyProvider,
      javax.inject.Provider memoryTemplateLoaderProvider,
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider metaEventsManagerProvider,
      javax.inject.Provider interactionLoggerProvider,
      javax.inject.Provider savedStateHandleProvider) {
    // Same as calling the constructor; the parameters must stay in this order, or values land in
    // the wrong slots and the casts in get fail.
    return new TemplateDetailViewModel_Factory(applicationProvider, repositoryProvider, decryptionKeyProvider, memoryTemplateLoaderProvider, crashReporterProvider, analyticsManagerProvider, metaEventsManagerProvider, interactionLoggerProvider, savedStateHandleProvider);
  }

  public static TemplateDetailViewModel newInstance(Application application,
      TemplateRepository repository, DecryptionKeyProvider decryptionKeyProvider,
      MemoryTemplateLoader memoryTemplateLoader, CrashReporter crashReporter,
      AnalyticsManager analyticsManager, MetaEventsManager metaEventsManager,
      app.feed.impression.InteractionLogger interactionLogger, SavedStateHandle savedStateHandle) {
    // Hands the dependencies to the view model constructor unchanged and in the same order, so a
    // change to that constructor's parameter list must be mirrored here and in get.
    return new TemplateDetailViewModel(application, repository, decryptionKeyProvider, memoryTemplateLoader, crashReporter, analyticsManager, metaEventsManager, interactionLogger, savedStateHandle);
  }
}
