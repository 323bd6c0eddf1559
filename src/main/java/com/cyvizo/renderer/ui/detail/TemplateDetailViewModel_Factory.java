package com.cyvizo.renderer.ui.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.data.local.MemoryTemplateLoader;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.security.DecryptionKeyProvider;

/**
 * Builds TemplateDetailViewModel from nine providers. Each provider's order must match the
 * constructor's parameter order.
 */
public final class TemplateDetailViewModel_Factory implements R5.c_2 {
  private final T5.a_2 applicationProvider;

  private final T5.a_2 repositoryProvider;

  private final T5.a_2 decryptionKeyProvider;

  private final T5.a_2 memoryTemplateLoaderProvider;

  private final T5.a_2 crashReporterProvider;

  private final T5.a_2 analyticsManagerProvider;

  private final T5.a_2 metaEventsManagerProvider;

  private final T5.a_2 interactionLoggerProvider;

  private final T5.a_2 savedStateHandleProvider;

  public TemplateDetailViewModel_Factory(T5.a_2 applicationProvider,
      T5.a_2 repositoryProvider,
      T5.a_2 decryptionKeyProvider,
      T5.a_2 memoryTemplateLoaderProvider,
      T5.a_2 crashReporterProvider,
      T5.a_2 analyticsManagerProvider,
      T5.a_2 metaEventsManagerProvider,
      T5.a_2 interactionLoggerProvider,
      T5.a_2 savedStateHandleProvider) {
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
    // Every call resolves all nine providers again and builds a new instance. If a provider yields
    // a value of the wrong type, the matching cast throws ClassCastException.
    return newInstance((Application) applicationProvider.get(), (TemplateRepository) repositoryProvider.get(), (DecryptionKeyProvider) decryptionKeyProvider.get(), (MemoryTemplateLoader) memoryTemplateLoaderProvider.get(), (CrashReporter) crashReporterProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (MetaEventsManager) metaEventsManagerProvider.get(), (N5.m_2) interactionLoggerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static TemplateDetailViewModel_Factory create(
      T5.a_2 applicationProvider,
      T5.a_2 repositoryProvider,
      T5.a_2 decryptionKeyProvider,
      T5.a_2 memoryTemplateLoaderProvider,
      T5.a_2 crashReporterProvider,
      T5.a_2 analyticsManagerProvider,
      T5.a_2 metaEventsManagerProvider,
      T5.a_2 interactionLoggerProvider,
      T5.a_2 savedStateHandleProvider) {
    return new TemplateDetailViewModel_Factory(applicationProvider, repositoryProvider, decryptionKeyProvider, memoryTemplateLoaderProvider, crashReporterProvider, analyticsManagerProvider, metaEventsManagerProvider, interactionLoggerProvider, savedStateHandleProvider);
  }

  /**
   * Arguments pass straight through in constructor order. Adding, removing or reordering a
   * TemplateDetailViewModel constructor parameter requires the same change here, in create, and in
   * this class's fields and constructor.
   */
  public static TemplateDetailViewModel newInstance(Application application,
      TemplateRepository repository, DecryptionKeyProvider decryptionKeyProvider,
      MemoryTemplateLoader memoryTemplateLoader, CrashReporter crashReporter,
      AnalyticsManager analyticsManager, MetaEventsManager metaEventsManager,
      N5.m_2 interactionLogger, SavedStateHandle savedStateHandle) {
    return new TemplateDetailViewModel(application, repository, decryptionKeyProvider, memoryTemplateLoader, crashReporter, analyticsManager, metaEventsManager, interactionLogger, savedStateHandle);
  }
}
