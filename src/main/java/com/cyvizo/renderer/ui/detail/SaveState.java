package com.cyvizo.renderer.ui.detail;

/**
 * Empty base type. TemplatePageFunction casts any kind not in 0–2 to this type.
 */
public abstract class FragmentMarker {
}
