/*
 * Carries the editor screen's two required arguments, a template id and an array of photo URI
 * strings, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "templateId" and "photoUris". Both reading methods throw IllegalArgumentException when either
 * key is absent or holds null. A value written by toBundle or toSavedStateHandle therefore reads
 * back with the same values.
 */
package com.cyvizo.renderer.ui.editor

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both properties are non-null, which is why the reading methods reject null values rather than
 * default them.
 */
data class EditorFragmentArgs(
    val templateId: String,
    val photoUris: Array<String>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("templateId", this.templateId)
        result.putStringArray("photoUris", this.photoUris)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["templateId"] = this.templateId
        result["photoUris"] = this.photoUris
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = EditorFragmentArgs::class.java.classLoader
            val __templateId : String?
            if (bundle.containsKey("templateId")) {
                __templateId = bundle.getString("templateId")
                if (__templateId == null) {
                    throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            val __photoUris : Array<String>?
            if (bundle.containsKey("photoUris")) {
                __photoUris = bundle.getStringArray("photoUris")
                if (__photoUris == null) {
                    throw IllegalArgumentException("Argument \"photoUris\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoUris\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values were found and non-null.
            return EditorFragmentArgs(__templateId, __photoUris)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditorFragmentArgs {
            val __templateId : String?
            if (savedStateHandle.contains("templateId")) {
                // The stored value is read as the declared type; a null stored under the key fails
                // the same way as in fromBundle.
                __templateId = savedStateHandle["templateId"]
                if (__templateId == null) {
                    throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            val __photoUris : Array<String>?
            if (savedStateHandle.contains("photoUris")) {
                __photoUris = savedStateHandle["photoUris"]
                if (__photoUris == null) {
                    throw IllegalArgumentException("Argument \"photoUris\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoUris\" is missing and does not have an android:defaultValue")
            }
            return EditorFragmentArgs(__templateId, __photoUris)
        }
    }
}
