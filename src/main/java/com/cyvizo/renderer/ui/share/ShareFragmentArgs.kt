/*
 * Holds the two required string arguments, the output video path and the template id, and converts
 * them to and from a Bundle or SavedStateHandle under the same two keys. Both readers reject a
 * missing key or a null value with IllegalArgumentException, so an instance built by them always
 * holds two non-null strings.
 */
package com.cyvizo.renderer.ui.share

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShareFragmentArgs(
  val outputVideoPath: String,
  val templateId: String
) : NavArgs {
  /**
   * Writes both values under the keys fromBundle reads, so fromBundle(args.toBundle()) returns an
   * instance equal to args.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("outputVideoPath", this.outputVideoPath)
    result.putString("templateId", this.templateId)
    return result
  }

  /**
   * Builds a new handle on each call, so changes made to it do not reach this instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("outputVideoPath", this.outputVideoPath)
    result.set("templateId", this.templateId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShareFragmentArgs {
      bundle.classLoader = ShareFragmentArgs::class.java.classLoader
      // Example: a bundle with outputVideoPath but no templateId passes the first check and then
      // throws in the missing-key branch; a key present with a null value throws the separate
      // non-null message.
      val __outputVideoPath : String?
      if (bundle.containsKey("outputVideoPath")) {
        __outputVideoPath = bundle.getString("outputVideoPath")
        if (__outputVideoPath == null) {
          throw IllegalArgumentException("Argument \"outputVideoPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"outputVideoPath\" is missing and does not have an android:defaultValue")
      }
      val __templateId : String?
      if (bundle.containsKey("templateId")) {
        __templateId = bundle.getString("templateId")
        if (__templateId == null) {
          throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
      }
      return ShareFragmentArgs(__outputVideoPath, __templateId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareFragmentArgs {
      // Applies the same presence and non-null checks as fromBundle, reading values through the
      // handle's indexed get and skipping the class loader step.
      val __outputVideoPath : String?
      if (savedStateHandle.contains("outputVideoPath")) {
        __outputVideoPath = savedStateHandle["outputVideoPath"]
        if (__outputVideoPath == null) {
          throw IllegalArgumentException("Argument \"outputVideoPath\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"outputVideoPath\" is missing and does not have an android:defaultValue")
      }
      val __templateId : String?
      if (savedStateHandle.contains("templateId")) {
        __templateId = savedStateHandle["templateId"]
        if (__templateId == null) {
          throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
      }
      return ShareFragmentArgs(__outputVideoPath, __templateId)
    }
  }
}
