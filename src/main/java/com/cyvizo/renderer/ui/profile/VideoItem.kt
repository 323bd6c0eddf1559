/*
 * Holds one video's Uri, display name and added timestamp.
 */
package com.cyvizo.renderer.ui.profile

import android.net.Uri

data class VideoItem(
    val uri: Uri,
    val name: String,
    val dateAdded: Long
)
