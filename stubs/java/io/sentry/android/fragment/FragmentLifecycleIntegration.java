// Stand-in for io.sentry:sentry-android-fragment (not served here): called members only. Once registered it
// adds a breadcrumb for each fragment's created/resumed/paused/destroyed step, as the library does.
package io.sentry.android.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.sentry.Breadcrumb;
import io.sentry.IHub;
import io.sentry.Integration;
import io.sentry.SentryOptions;

public final class FragmentLifecycleIntegration implements Integration, Application.ActivityLifecycleCallbacks {
    private final Application application;
    private IHub hub;

    public FragmentLifecycleIntegration(Application application) {
        this.application = application;
    }

    @Override
    public void register(IHub hub, SentryOptions options) {
        this.hub = hub;
        // Here these activity callbacks stay registered for the whole process, because this stub
        // has no close(). The library's close() unregisters them.
        application.registerActivityLifecycleCallbacks(this);
    }

    private void crumb(Fragment fragment, String state) {
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setType("navigation");
        breadcrumb.setCategory("ui.fragment.lifecycle");
        breadcrumb.setData("screen", fragment.getClass().getSimpleName());
        breadcrumb.setData("state", state);
        hub.addBreadcrumb(breadcrumb);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!(activity instanceof FragmentActivity)) return;
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) { crumb(f, "created"); }

                    @Override
                    public void onFragmentResumed(FragmentManager fm, Fragment f) { crumb(f, "resumed"); }

                    @Override
                    public void onFragmentPaused(FragmentManager fm, Fragment f) { crumb(f, "paused"); }

                    @Override
                    public void onFragmentDestroyed(FragmentManager fm, Fragment f) { crumb(f, "destroyed"); }
                }, true);
    }

    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
