/*
 * Builds TemplateDetailFragmentArgs from a navigation Bundle. templateId is required and must be
 * non-null. templateIds becomes null when absent, and startIndex defaults to 0.
 */
package com.cyvizo.renderer.ui.detail

import android.os.Bundle

/**
 * Reads the template detail navigation arguments from a Bundle.
 */
object TemplateDetailArgsParser {
    fun fromBundle(bundle: Bundle): TemplateDetailFragmentArgs {
        // Sets the Bundle's class loader to the one that loaded the args class before any value is
        // read.
        bundle.classLoader = TemplateDetailFragmentArgs::class.java.classLoader
        val templateId: String = bundle.let {
            // A missing key and a key stored with a null value fail with different messages.
            if (!it.containsKey("templateId")) {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            it.getString("templateId")
                ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
        }
        val templateIds: Array<String>? = bundle.let {
            if (it.containsKey("templateIds")) {
                it.getStringArray("templateIds")
            } else null
        }
        val startIndex: Int = bundle.let {
            if (it.containsKey("startIndex")) {
                it.getInt("startIndex")
            } else 0
        }
        return TemplateDetailFragmentArgs(
            templateId = templateId,
            templateIds = templateIds,
            startIndex = startIndex
        )
    }
}
