/*
 * Declares an empty final class with no members or behavior.
 */
package com.cyvizo.renderer.ui.export;

public final class ExportPlaceholder {
}
