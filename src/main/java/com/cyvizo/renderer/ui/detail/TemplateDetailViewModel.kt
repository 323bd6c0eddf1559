/*
 * Loads one template, identified by the `templateId` in saved state, and exposes it to the UI as
 * LiveData, alongside loading, error and save-progress LiveData. Construction tags crash reports
 * with the id and starts the first fetch at once. The actual work runs in coroutine block objects
 * that receive this ViewModel and write to its internal fields. When the ViewModel is cleared, it
 * cancels native prewarming.
 */
package com.cyvizo.renderer.ui.detail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.impression.InteractionLogger
import com.cyvizo.renderer.CyviZoRendererNative
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.analytics.MetaEventsManager
import com.cyvizo.renderer.data.local.MemoryTemplateLoader
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.data.repository.TemplateRepository
import com.cyvizo.renderer.security.DecryptionKeyProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@HiltViewModel
class TemplateDetailViewModel @Inject constructor(
    internal val application: Application,
    internal val repository: TemplateRepository,
    internal val decryptionKeyProvider: DecryptionKeyProvider,
    internal val memoryTemplateLoader: MemoryTemplateLoader,
    internal val crashReporter: CrashReporter,
    internal val analyticsManager: AnalyticsManager,
    internal val metaEventsManager: MetaEventsManager,
    internal val interactionLogger: InteractionLogger,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction fails with IllegalArgumentException when the navigation arguments lack
     * `templateId`.
     */
    val templateId: String = savedStateHandle["templateId"] ?: throw IllegalArgumentException("templateId is required")

    internal val _template = MutableLiveData<Template?>()
    val template: LiveData<Template?> = _template

    /**
     * Starts as true, so the UI shows loading before the first fetch has reported anything.
     */
    internal val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    internal val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Kotlin runs initializers in declaration order, so the LiveData declared above are already
     * created when the fetch launches here.
     */
    init {
        crashReporter.setCustomKey("current_template_id", templateId)
        fetchTemplateDetail()
    }

    internal val _saveState = MutableLiveData<SaveState>()
    val saveState: LiveData<SaveState> = _saveState

    private fun fetchTemplateDetail() {
        viewModelScope.launch(block = FetchTemplateDetailCoroutine(this))
    }

    internal fun preDownloadTemplate(template: Template, scope: CoroutineScope) {
        // The launch runs in viewModelScope, and the caller's scope is handed on to the block.
        viewModelScope.launch(block = AttestAndLoadTemplateCoroutine(template, scope, this))
    }

    override fun onCleared() {
        super.onCleared()
        CyviZoRendererNative.nativeCancelPrewarm()
    }

    /**
     * Runs the same fetch path as construction.
     */
    fun retry() {
        fetchTemplateDetail()
    }

    fun savePreviewVideo() {
        // Does nothing when no template is loaded or it has no preview URL.
        val videoUrl = _template.value?.previewVideoUrl ?: return
        val templateName = _template.value?.name ?: "Template"
        // Set before the launch, so the UI shows 0% progress at once.
        _saveState.value = DownloadingState(0)

        viewModelScope.launch(block = SaveVideoCoroutine(this, videoUrl, templateName))
    }
}
