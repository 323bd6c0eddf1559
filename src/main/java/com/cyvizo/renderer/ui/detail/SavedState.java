package com.cyvizo.renderer.ui.detail;

public final class DefaultFragmentMarker extends FragmentMarker {
    /**
     * Single shared instance, created once in the static initializer.
     */
    public static final DefaultFragmentMarker INSTANCE;

    static {
        DefaultFragmentMarker instance = new DefaultFragmentMarker();
        INSTANCE = instance;
    }

}
