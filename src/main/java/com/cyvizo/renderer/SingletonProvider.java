package com.cyvizo.renderer;


import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.config.RemoteConfigManager;

import kotlin.jvm.functions.Function0;

/**
 * The int given at construction chooses the factory, with 0 to 4 matching the cases below. Any
 * other value returns a new EmptyHolder instead of failing.
 */
public final class SingletonProvider implements Function0 {
    public final int selector;

    public SingletonProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return MainActivity.provideDefault();
            case 1:
                return AnalyticsManager.provideInstance();
            case 2:
                return CrashReporter.provideInstance();
            case 3:
                return PerfTracer.provideInstance();
            case 4:
                return RemoteConfigManager.provideInstance();
            default:
                return new EmptyHolder();
        }
    }
}
