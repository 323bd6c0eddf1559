/*
 * Runnable for TestActivity: selector 0 calls showCreateError and any other value calls
 * showSetupMessage. It uses no input beyond the activity captured at construction.
 */
package com.cyvizo.renderer;

public final class TestRunnable implements Runnable {
    public final int selector;
    public final TestActivity activity;

    public TestRunnable(TestActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                TestActivity.showCreateError(this.activity);
                return;
            default:
                TestActivity.showSetupMessage(this.activity);
                return;
        }
    }
}
