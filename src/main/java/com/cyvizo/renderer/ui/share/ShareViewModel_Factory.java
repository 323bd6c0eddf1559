package com.cyvizo.renderer.ui.share;

import app.feed.impression.InteractionLogger;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.data.repository.TemplateRepository;

public final class ShareViewModel_Factory implements R5.c_2 {
  private final T5.a_2 applicationProvider;

  private final T5.a_2 savedStateHandleProvider;

  private final T5.a_2 templateRepositoryProvider;

  private final T5.a_2 crashReporterProvider;

  private final T5.a_2 analyticsManagerProvider;

  private final T5.a_2 interactionLoggerProvider;

  public ShareViewModel_Factory(T5.a_2 applicationProvider,
      T5.a_2 savedStateHandleProvider,
      T5.a_2 templateRepositoryProvider,
      T5.a_2 crashReporterProvider,
      T5.a_2 analyticsManagerProvider,
      T5.a_2 interactionLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.interactionLoggerProvider = interactionLoggerProvider;
  }

  @Override
  public ShareViewModel get() {
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (TemplateRepository) templateRepositoryProvider.get(), (CrashReporter) crashReporterProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (InteractionLogger) interactionLoggerProvider.get());
  }

  public static ShareViewModel_Factory create(T5.a_2 applicationProvider,
      T5.a_2 savedStateHandleProvider,
      T5.a_2 templateRepositoryProvider,
      T5.a_2 crashReporterProvider,
      T5.a_2 analyticsManagerProvider,
      T5.a_2 interactionLoggerProvider) {
    return new ShareViewModel_Factory(applicationProvider, savedStateHandleProvider, templateRepositoryProvider, crashReporterProvider, analyticsManagerProvider, interactionLoggerProvider);
  }

  public static ShareViewModel newInstance(Application application, SavedStateHandle savedStateHandle,
      TemplateRepository templateRepository, CrashReporter crashReporter,
      AnalyticsManager analyticsManager, InteractionLogger interactionLogger) {
    return new ShareViewModel(application, savedStateHandle, templateRepository, crashReporter, analyticsManager, interactionLogger);
  }
}
