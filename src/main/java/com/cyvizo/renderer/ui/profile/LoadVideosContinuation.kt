package com.cyvizo.renderer.ui.profile

import kotlinx.coroutines.CoroutineScope

/** Queries the saved videos and publishes them together with the empty state. */
internal fun MyVideosViewModel.loadVideosBlock(): suspend CoroutineScope.() -> Unit = {
    val videos = queryVideosFromMediaStore()
    _videos.value = videos
    _isEmpty.value = videos.isEmpty()
}
