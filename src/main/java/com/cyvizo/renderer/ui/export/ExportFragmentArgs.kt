/*
 * Holds the export screen's navigation arguments and converts them to and from a Bundle and a
 * SavedStateHandle under identical string keys. templateId and photoUris are required, resolution
 * defaults to "1080P", watermarkEnabled defaults to true and imagePaths may be null. Both readers
 * apply the same defaults when a key is absent. A missing required key, or a key present with null
 * for a non-null argument, raises IllegalArgumentException.
 */
package com.cyvizo.renderer.ui.export

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because the class holds arrays, the generated equals and hashCode compare photoUris and
 * imagePaths by reference, not content, so two args with equal URIs can be unequal.
 */
data class ExportFragmentArgs(
    val templateId: String,
    val photoUris: Array<String>,
    val resolution: String = "1080P",
    val watermarkEnabled: Boolean = true,
    val imagePaths: Array<String>? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle =
        Bundle().apply {
            // These keys must match the literal keys used in fromBundle and fromSavedStateHandle.
            putString("templateId", this@ExportFragmentArgs.templateId)
            putStringArray("photoUris", this@ExportFragmentArgs.photoUris)
            putString("resolution", this@ExportFragmentArgs.resolution)
            putBoolean("watermarkEnabled", this@ExportFragmentArgs.watermarkEnabled)
            // A null imagePaths is stored as a present key with a null value; fromBundle reads it
            // back as null, so the value survives a round trip.
            putStringArray("imagePaths", this@ExportFragmentArgs.imagePaths)
        }

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("templateId", this@ExportFragmentArgs.templateId)
            set("photoUris", this@ExportFragmentArgs.photoUris)
            set("resolution", this@ExportFragmentArgs.resolution)
            set("watermarkEnabled", this@ExportFragmentArgs.watermarkEnabled)
            set("imagePaths", this@ExportFragmentArgs.imagePaths)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportFragmentArgs {
            bundle.classLoader = ExportFragmentArgs::class.java.classLoader
            // containsKey separates the two failures: an absent key gives the "missing" error,
            // while a key mapped to null gives the "non-null" error.
            val __templateId =
                if (bundle.containsKey("templateId")) {
                    bundle.getString("templateId")
                        ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
                }
            val __photoUris =
                if (bundle.containsKey("photoUris")) {
                    bundle.getStringArray("photoUris")
                        ?: throw IllegalArgumentException("Argument \"photoUris\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"photoUris\" is missing and does not have an android:defaultValue")
                }
            // The default applies only when the key is absent: no key gives "1080P", but a key
            // stored with null throws.
            val __resolution =
                if (bundle.containsKey("resolution")) {
                    bundle.getString("resolution")
                        ?: throw IllegalArgumentException("Argument \"resolution\" is marked as non-null but was passed a null value.")
                } else {
                    "1080P"
                }
            val __watermarkEnabled =
                if (bundle.containsKey("watermarkEnabled")) {
                    // Bundle.getBoolean returns false when the stored value is null or not a
                    // Boolean, so such input reads as false rather than failing.
                    bundle.getBoolean("watermarkEnabled")
                } else {
                    true
                }
            val __imagePaths =
                if (bundle.containsKey("imagePaths")) {
                    // The key present with null and the key absent both give null.
                    bundle.getStringArray("imagePaths")
                } else {
                    null
                }
            // Arguments are positional and must follow the constructor order.
            return ExportFragmentArgs(__templateId, __photoUris, __resolution, __watermarkEnabled, __imagePaths)
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExportFragmentArgs {
            // Uses the same presence-then-null checks as fromBundle, with contains and typed get
            // in place of containsKey.
            val __templateId =
                if (savedStateHandle.contains("templateId")) {
                    savedStateHandle.get<String>("templateId")
                        ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value")
                } else {
                    throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
                }
            val __photoUris =
                if (savedStateHandle.contains("photoUris")) {
                    savedStateHandle.get<Array<String>>("photoUris")
                        ?: throw IllegalArgumentException("Argument \"photoUris\" is marked as non-null but was passed a null value")
                } else {
                    throw IllegalArgumentException("Required argument \"photoUris\" is missing and does not have an android:defaultValue")
                }
            val __resolution =
                if (savedStateHandle.contains("resolution")) {
                    savedStateHandle.get<String>("resolution")
                        ?: throw IllegalArgumentException("Argument \"resolution\" is marked as non-null but was passed a null value")
                } else {
                    "1080P"
                }
            val __watermarkEnabled =
                if (savedStateHandle.contains("watermarkEnabled")) {
                    // Unlike the Bundle path, a stored null here throws instead of reading as
                    // false.
                    savedStateHandle.get<Boolean>("watermarkEnabled")
                        ?: throw IllegalArgumentException("Argument \"watermarkEnabled\" of type boolean does not support null values")
                } else {
                    true
                }
            val __imagePaths: Array<String>? =
                if (savedStateHandle.contains("imagePaths")) {
                    // Uses the indexed get operator; the declared type gives the target type, and
                    // a null or absent value both yield null.
                    savedStateHandle["imagePaths"]
                } else {
                    null
                }
            return ExportFragmentArgs(__templateId, __photoUris, __resolution, __watermarkEnabled, __imagePaths)
        }
    }
}
