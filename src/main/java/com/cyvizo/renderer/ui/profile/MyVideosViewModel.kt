/*
 * Holds the exported-video list, an empty flag and the outcome of each deletion as read-only
 * LiveData. Each one is backed by an internal mutable twin that code elsewhere in the module can
 * set. A load starts at construction. loadVideos and deleteVideo each launch a block in
 * viewModelScope, so the work is cancelled when the view model is cleared, and the MediaStore
 * query runs on the IO dispatcher.
 */
package com.cyvizo.renderer.ui.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvizo.renderer.analytics.CrashReporter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The videos the app exported to the gallery (Movies/CyviZo), newest first, and their deletion.
 */
@HiltViewModel
class MyVideosViewModel @Inject constructor(
    application: Application,
    @JvmField val crashReporter: CrashReporter
) : AndroidViewModel(application) {

    internal val _videos = MutableLiveData<List<VideoItem>>(emptyList())
    val videos: LiveData<List<VideoItem>> = _videos

    /**
     * This starts false, so the fragment keeps the empty layout hidden until a load reports
     * otherwise.
     */
    internal val _isEmpty = MutableLiveData(false)
    val isEmpty: LiveData<Boolean> = _isEmpty

    /** true or false once per delete, then back to null. */
    internal val _deleteResult = MutableLiveData<Boolean?>(null)
    val deleteResult: LiveData<Boolean?> = _deleteResult

    init {
        // Loading at creation means the first observer receives results without calling
        // loadVideos.
        loadVideos()
    }

    /**
     * This can be called from the main thread, because the query block itself runs on IO.
     */
    internal suspend fun queryVideosFromMediaStore(): List<VideoItem> = withContext(Dispatchers.IO, queryVideosBlock())

    fun loadVideos() {
        viewModelScope.launch(block = loadVideosBlock())
    }

    /**
     * Each call launches its own coroutine.
     */
    fun deleteVideo(video: VideoItem) {
        viewModelScope.launch(block = deleteVideoBlock(video))
    }
}
