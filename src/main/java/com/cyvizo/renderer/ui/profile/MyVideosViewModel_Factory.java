/*
 * Builds MyVideosViewModel for Dagger. get asks both providers for a value on every call and
 * passes the Application and CrashReporter to newInstance, so each call yields a new view model.
 * create and newInstance let other code build the factory or the model directly.
 */
package com.cyvizo.renderer.ui.profile;

import android.app.Application;

import com.cyvizo.renderer.analytics.CrashReporter;

public final class MyVideosViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider crashReporterProvider;

  public MyVideosViewModel_Factory(javax.inject.Provider applicationProvider,
      javax.inject.Provider crashReporterProvider) {
    this.applicationProvider = applicationProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public MyVideosViewModel get() {
    return newInstance((Application) applicationProvider.get(), (CrashReporter) crashReporterProvider.get());
  }

  public static MyVideosViewModel_Factory create(
      javax.inject.Provider applicationProvider,
      javax.inject.Provider crashReporterProvider) {
    return new MyVideosViewModel_Factory(applicationProvider, crashReporterProvider);
  }

  public static MyVideosViewModel newInstance(Application application,
      CrashReporter crashReporter) {
    return new MyVideosViewModel(application, crashReporter);
  }
}
