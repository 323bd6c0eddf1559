/*
 * Final class with only an empty no-argument constructor and no state.
 */
package com.cyvizo.renderer.ui.home;

public final class HomePlaceholder {
    public HomePlaceholder() {
    }
}
