/*
 * Declares an empty class with no fields or methods.
 */
package com.cyvizo.renderer.ui.search;

public final class SearchModule {
}
