/*
 * Deferred call into MainActivity: selector 0 runs openTerms and any other selector runs
 * openPrivacyPolicy. invoke returns the result of that call.
 */
package com.cyvizo.renderer;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider implements Function0 {
    public final int selector;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MainActivity.openTerms(activity);
            // For example, selector 1 and selector -1 both land here.
            default:
                return MainActivity.openPrivacyPolicy(activity);
        }
    }
}
