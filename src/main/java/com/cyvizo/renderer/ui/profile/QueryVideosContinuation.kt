/*
 * Lists videos whose relative path begins with Movies/CyviZo (Android Q and later) or whose _data
 * path contains /Movies/CyviZo (earlier versions), newest first. Each one becomes a VideoItem with
 * a content URI, display name and date added. Any exception goes to crashReporter, and the rows
 * read before it are still returned, so the result can be empty, partial or complete.
 */
package com.cyvizo.renderer.ui.profile

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

/** Reads the app's exported videos from MediaStore, newest first. */
internal fun MyVideosViewModel.queryVideosBlock(): suspend CoroutineScope.() -> List<VideoItem> = {
    val videos = ArrayList<VideoItem>()
    val application: Context = getApplication<Application>()
    val sdkInt = Build.VERSION.SDK_INT
    val collection = if (sdkInt >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri("external")
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    val projection = arrayOf("_id", "_display_name", "date_added")
    val selection = if (sdkInt >= Build.VERSION_CODES.Q) "relative_path LIKE ?" else "_data LIKE ?"
    val selectionArgs = if (sdkInt >= Build.VERSION_CODES.Q) arrayOf("Movies/CyviZo%") else arrayOf("%/Movies/CyviZo%")
    try {
        // A null cursor skips the loop and yields an empty list, and use closes the cursor even
        // when the loop throws.
        application.contentResolver.query(collection, projection, selection, selectionArgs, "date_added DESC")
            ?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow("_id")
                val nameColumn = cursor.getColumnIndexOrThrow("_display_name")
                val dateColumn = cursor.getColumnIndexOrThrow("date_added")
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    val dateAdded = cursor.getLong(dateColumn)
                    // Each URI is the row id appended to the external video collection URI; for
                    // example, id 42 gives that collection URI ending in /42.
                    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    videos.add(VideoItem(uri, name!!, dateAdded))
                }
            }
    } catch (e: Exception) {
        crashReporter.recordException("Failed to load videos", e)
    }
    videos
}
