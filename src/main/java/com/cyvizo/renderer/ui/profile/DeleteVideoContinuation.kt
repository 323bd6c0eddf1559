package com.cyvizo.renderer.ui.profile

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes [video] off the main thread, publishes the result once and reloads the list on success. */
internal fun MyVideosViewModel.deleteVideoBlock(video: VideoItem): suspend CoroutineScope.() -> Unit = {
    val deleted = withContext(Dispatchers.IO) {
        try {
            // delete returns the number of rows removed. Zero, for example when the item is
            // already gone, counts as failure, as does any exception.
            getApplication<Application>().contentResolver.delete(video.uri, null, null) > 0
        } catch (e: Exception) {
            false
        }
    }
    _deleteResult.value = deleted
    // Reset so the result is only delivered once
    _deleteResult.value = null
    if (deleted) {
        // The list is reloaded only on success. A failed delete leaves the current list untouched.
        loadVideos()
    }
}
