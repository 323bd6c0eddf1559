/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyvizo.renderer.ui.editor;

public final class EditorPlaceholder {
}
