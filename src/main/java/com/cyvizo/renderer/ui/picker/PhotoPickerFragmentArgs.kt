/*
 * Carries the picker's two navigation arguments, templateId and imageCount, and converts them to
 * and from a Bundle or a SavedStateHandle under the same keys. Both readers throw
 * IllegalArgumentException for a missing key or a null templateId instead of supplying defaults.
 */
package com.cyvizo.renderer.ui.picker

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhotoPickerFragmentArgs(
  public val templateId: String,
  public val imageCount: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("templateId", this.templateId)
    result.putInt("imageCount", this.imageCount)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("templateId", this.templateId)
    result.set("imageCount", this.imageCount)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhotoPickerFragmentArgs {
      // Set before any read, so values are unparcelled with this class's loader.
      bundle.classLoader = PhotoPickerFragmentArgs::class.java.classLoader
      val __templateId : String?
      if (bundle.containsKey("templateId")) {
        __templateId = bundle.getString("templateId")
        if (__templateId == null) {
          throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
      }
      val __imageCount : Int
      if (bundle.containsKey("imageCount")) {
        // The containsKey check comes first because getInt returns 0 for an absent key, which
        // could not be told apart from a real count of zero.
        __imageCount = bundle.getInt("imageCount")
      } else {
        throw IllegalArgumentException("Required argument \"imageCount\" is missing and does not have an android:defaultValue")
      }
      // Example: a bundle holding templateId "t1" and imageCount 3 yields
      // PhotoPickerFragmentArgs("t1", 3); removing either key throws instead.
      return PhotoPickerFragmentArgs(__templateId, __imageCount)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoPickerFragmentArgs {
      val __templateId : String?
      if (savedStateHandle.contains("templateId")) {
        __templateId = savedStateHandle["templateId"]
        if (__templateId == null) {
          throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
      }
      // A SavedStateHandle stores boxed values, so a key that is present but maps to null must be
      // rejected for imageCount as well.
      val __imageCount : Int?
      if (savedStateHandle.contains("imageCount")) {
        __imageCount = savedStateHandle["imageCount"]
        if (__imageCount == null) {
          throw IllegalArgumentException("Argument \"imageCount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageCount\" is missing and does not have an android:defaultValue")
      }
      return PhotoPickerFragmentArgs(__templateId, __imageCount)
    }
  }
}
