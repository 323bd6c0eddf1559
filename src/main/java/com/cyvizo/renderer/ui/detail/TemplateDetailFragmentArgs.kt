/*
 * Holds the pager's navigation arguments: a required template id, an optional ordered array of ids
 * and a start position. It converts them to and from a Bundle or a SavedStateHandle under the same
 * three keys. Both readers reject a missing or null templateId, turn an absent templateIds into
 * null and an absent startIndex into 0.
 */
package com.cyvizo.renderer.ui.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** Args passed when navigating into the TemplateDetailFragment pager. */
data class TemplateDetailFragmentArgs(
    val templateId: String,
    val templateIds: Array<String>? = null,
    val startIndex: Int = 0
) : NavArgs {

    /**
     * All three keys are always written, even when templateIds is null, so the key being present
     * does not mean the value is non-null.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("templateId", templateId)
            putStringArray("templateIds", templateIds)
            putInt("startIndex", startIndex)
        }
    }

    /**
     * Mirrors toBundle, so fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("templateId", templateId)
            set("templateIds", templateIds)
            set("startIndex", startIndex)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TemplateDetailFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents before any
            // value is read.
            bundle.setClassLoader(TemplateDetailFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("templateId")) {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            val templateId: String = bundle.getString("templateId")
                ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value")
            // A key that is present but holds null gives the same null as a missing key.
            val templateIds: Array<String>? = if (bundle.containsKey("templateIds")) {
                bundle.getStringArray("templateIds")
            } else null
            // A missing startIndex defaults to 0, the first page.
            val startIndex: Int = if (bundle.containsKey("startIndex")) {
                bundle.getInt("startIndex")
            } else 0
            return TemplateDetailFragmentArgs(templateId, templateIds, startIndex)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TemplateDetailFragmentArgs {
            if (!savedStateHandle.contains("templateId")) {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            val templateId: String = savedStateHandle.get<String>("templateId")
                ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value")
            val templateIds: Array<String>? = if (savedStateHandle.contains("templateIds")) {
                savedStateHandle.get<Array<String>>("templateIds")
            } else null
            // A SavedStateHandle can hold a null Int, so a null startIndex is rejected here, while
            // a null templateIds is allowed.
            val startIndex: Int = if (savedStateHandle.contains("startIndex")) {
                savedStateHandle.get<Int>("startIndex")
                    ?: throw IllegalArgumentException("Argument \"startIndex\" of type integer does not support null values")
            } else 0
            return TemplateDetailFragmentArgs(templateId, templateIds, startIndex)
        }
    }
}
