/*
 * Entry point installed in the fragment component. Hilt_PhotoPickerFragment.inject casts the
 * component to this interface and calls injectPhotoPickerFragment with itself to set the
 * fragment's injected fields.
 */
package com.cyvizo.renderer.ui.picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PhotoPickerFragment.class
)
public interface PhotoPickerFragment_GeneratedInjector {
  void injectPhotoPickerFragment(PhotoPickerFragment photoPickerFragment);
}
