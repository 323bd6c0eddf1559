/*
 * Abstract base with no members; HomeFragmentAction case 2 casts incoming values to it.
 */
package com.cyvizo.renderer.ui.home;

public abstract class HomeUiEvent {
}
