package com.cyvizo.renderer.ui.picker

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for picking the photos of a template.
 */
@HiltViewModel
class PhotoPickerViewModel @Inject constructor(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    // Selected photo URIs in selection order
    private val _selectedPhotos = MutableLiveData<List<Uri>>(emptyList())
    val selectedPhotos: LiveData<List<Uri>> = _selectedPhotos

    // Gallery photos loaded from MediaStore
    private val _galleryPhotos = MutableLiveData<List<Uri>>(emptyList())
    val galleryPhotos: LiveData<List<Uri>> = _galleryPhotos

    internal val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    // Template ID from the saved state handle
    val templateId: String = savedStateHandle["templateId"]
        ?: throw IllegalArgumentException("templateId is required")
    
    // Image count from the saved state handle
    val imageCount: Int = savedStateHandle["imageCount"]
        ?: throw IllegalArgumentException("imageCount is required")
    
    /**
     * Toggle photo selection.
     * - If already selected: remove it.
     * - If not selected and count < maxCount: append it.
     * - If count == maxCount: ignore new selections (but still allow deselection).
     */
    fun togglePhotoSelection(uri: Uri) {
        // Works on a copy rather than mutating the list the LiveData already holds. Every write to
        // value must run on the main thread.
        val current = _selectedPhotos.value?.toMutableList() ?: mutableListOf()
        val index = current.indexOf(uri)
        
        // A selected photo can always be deselected, even when the selection is full. With
        // imageCount zero or negative, nothing can ever be added.
        if (index >= 0) {
            // Already selected - deselect it
            current.removeAt(index)
        } else if (current.size < imageCount) {
            // Not selected and we have room - select it
            current += uri
        }
        
        // This posts even when nothing changed, such as a tap on an unselected photo while the
        // selection is full, so observers still fire.
        _selectedPhotos.value = current
    }

    /**
     * Check if selection count has reached maxCount.
     */
    fun isSelectionComplete(): Boolean = (_selectedPhotos.value?.size ?: 0) >= imageCount

    /**
     * Return 1-based index of uri in selectedPhotos, or -1.
     */
    fun getSelectionIndex(uri: Uri): Int {
        val list = _selectedPhotos.value ?: emptyList()
        // For example, selection [a, b, c] gives 2 for b and -1 for any uri not selected.
        return list.indexOf(uri).let { if (it >= 0) it + 1 else -1 }
    }

    /**
     * Load photos from MediaStore (public photo library).
     * Uses background thread to avoid blocking UI.
     */
    fun loadGalleryPhotos() {
        // This is set on the calling thread before the query starts, so callers must be on the
        // main thread.
        _isLoading.value = true
        viewModelScope.launch {
            // Only the query runs on IO. The assignments below resume on viewModelScope's main
            // dispatcher.
            val photos = withContext(Dispatchers.IO) {
                val uris = mutableListOf<Uri>()
                val resolver = getApplication<Application>().contentResolver
                
                // Query MediaStore for images sorted by date descending
                val projection = arrayOf(MediaStore.Images.Media._ID)
                val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
                
                // A null cursor leaves the list empty. use closes the cursor even if reading
                // throws.
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    sortOrder
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // The content URI comes from the row id, for example id 42 appended to the
                        // external images URI.
                        val uri = Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toString()
                        )
                        uris.add(uri)
                    }
                }
                uris
            }
            _galleryPhotos.value = photos
            _isLoading.value = false
        }
    }

    /**
     * Reset all selected photos.
     */
    fun clearSelection() {
        _selectedPhotos.value = emptyList()
    }

    /**
     * Remove a photo at the specified index from the selection list.
     * 
     * @param index The 0-based index of the photo to remove
     */
    fun removePhoto(index: Int) {
        val current = _selectedPhotos.value?.toMutableList() ?: mutableListOf()
        
        // Out-of-range indexes, including -1, are ignored and post no value.
        if (index >= 0 && index < current.size) {
            current.removeAt(index)
            _selectedPhotos.value = current
        }
    }

    /**
     * Add a photo URI to the selection list.
     * 
     * @param uri The photo URI to add
     */
    fun addPhoto(uri: Uri) {
        // Unlike togglePhotoSelection, this never removes. Input that is a duplicate or arrives
        // when full leaves the selection unchanged and posts nothing.
        val current = _selectedPhotos.value?.toMutableList() ?: mutableListOf()
        
        // Check if already at max capacity
        if (current.size >= imageCount) {
            // Ignore addition if at max (capacity guard)
            return
        }
        
        // Check if photo is already in the list (avoid duplicates)
        if (!current.contains(uri)) {
            current.add(uri)
            _selectedPhotos.value = current
        }
    }
}
