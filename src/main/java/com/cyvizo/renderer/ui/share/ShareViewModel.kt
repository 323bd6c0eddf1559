/*
 * Backs the share screen for one exported video. It reads the video path and template id from
 * saved state and logs that the screen was reached. It then loads the template's categories and a
 * featured-template list in separate coroutines. The intent builders wrap the video file in a
 * FileProvider content URI with read permission granted, and the share and chooser builders also
 * log analytics.
 */
package com.cyvizo.renderer.ui.share

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.data.repository.TemplateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feed.impression.InteractionLogger
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ShareViewModel @Inject constructor(
    application: Application,
    internal val savedStateHandle: SavedStateHandle,
    internal val templateRepository: TemplateRepository,
    internal val crashReporter: CrashReporter,
    internal val analyticsManager: AnalyticsManager,
    internal val interactionLogger: InteractionLogger
) : AndroidViewModel(application) {

    /**
     * Both keys must be present in saved state; a missing value throws NullPointerException when
     * the view model is created.
     */
    val outputVideoPath: String = savedStateHandle.get<String>("outputVideoPath")!!
    val templateId: String = savedStateHandle.get<String>("templateId")!!

    private val _recommendedTemplates = MutableLiveData<List<Template>>(emptyList())
    val recommendedTemplates: LiveData<List<Template>> = _recommendedTemplates

    internal var templateCategories: List<String> = emptyList()

    /** Whether this export was counted for the rate prompt; the view model outlives the share view. */
    internal var exportRecorded = false

    init {
        val params = mapOf("template_id" to templateId)
        analyticsManager.logEvent("share_screen_reached", params)

        // This runs alongside the recommendations load. Until it finishes, templateCategories is
        // empty, so a share made earlier logs its impression with no categories.
        viewModelScope.launch {
            // Failures are ignored; the categories then stay empty
            runCatching {
                val tmpl = templateRepository.getTemplate(templateId)
                templateCategories = tmpl.categories
            }
        }
        loadRecommendedTemplates()
    }

    /**
     * On failure the list keeps its previous value, which is empty at first, and the exception
     * goes to the crash reporter.
     */
    private fun loadRecommendedTemplates() {
        viewModelScope.launch {
            try {
                val recommendations = templateRepository.getFeaturedTemplates()
                _recommendedTemplates.value = recommendations
            } catch (e: Exception) {
                crashReporter.recordException("Failed to load recommendations", e)
            }
        }
    }

    /**
     * With isFinalShare true it logs video_shared and the interaction impression, with the package
     * name or "chooser" as the platform. When packageName is null, the intent has no target
     * package.
     */
    fun createShareIntent(packageName: String? = null, isFinalShare: Boolean = true): Intent {
        if (isFinalShare) {
            val params = mapOf(
                "template_id" to templateId,
                "platform" to (packageName ?: "chooser")
            )
            analyticsManager.logEvent("video_shared", params)
            // Fire interaction event for sharing using template categories
            interactionLogger.logImpression(templateId, "shared", templateCategories)
        }
        val context = getApplication<Application>()
        val videoFile = File(outputVideoPath)
        // The authority is the app package name plus .fileprovider. A provider declared with that
        // authority must cover this file's path, or getUriForFile throws IllegalArgumentException.
        val videoUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            videoFile
        )

        return Intent(Intent.ACTION_SEND).apply {
            type = "video/mp4"
            putExtra(Intent.EXTRA_STREAM, videoUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (packageName != null) {
                setPackage(packageName)
            }
        }
    }

    fun createInstagramStoriesIntent(): Intent {
        val context = getApplication<Application>()
        val videoFile = File(outputVideoPath)
        val videoUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            videoFile
        )

        // This intent sets the URI through setDataAndType rather than EXTRA_STREAM and is limited
        // to the Instagram package; no analytics event is logged here.
        return Intent("com.instagram.share.ADD_TO_STORY").apply {
            setDataAndType(videoUri, "video/mp4")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setPackage("com.instagram.android")
        }
    }

    fun createChooserIntent(): Intent {
        // Passing isFinalShare false skips both log calls in createShareIntent. As a result,
        // video_shared is logged once below and no interaction impression is sent for the chooser.
        val shareIntent = createShareIntent(isFinalShare = false)
        // We log the event here manually since isFinalShare=false in createShareIntent
        val params = mapOf(
            "template_id" to templateId,
            "platform" to "chooser"
        )
        analyticsManager.logEvent("video_shared", params)

        return Intent.createChooser(shareIntent, "Share video via")
    }
}
