/*
 * Declares the entry point through which Hilt's fragment component fills in an EditorFragment's
 * injected fields.
 */
package com.cyvizo.renderer.ui.editor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditorFragment_GeneratedInjector {
  /**
   * Hilt_EditorFragment.inject calls this at most once per fragment.
   */
  void injectEditorFragment(EditorFragment editorFragment);
}
