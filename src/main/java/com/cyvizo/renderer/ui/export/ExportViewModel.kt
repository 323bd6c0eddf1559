/*
 * Drives one video export. It reads the template id, photo URIs and options from the saved
 * navigation arguments, starts rendering as soon as it is constructed, and publishes progress,
 * render state, output path and a one-shot share event through LiveData. The helpers turn each
 * photo URI into a downsampled, EXIF-rotated JPEG in the cache directory and copy a finished video
 * into MediaStore. The render coroutine is handed this view model, so its internal fields and
 * helpers are reachable from there. cancelExport stops native rendering and the job, and onCleared
 * frees the renderer, the in-memory template and the temporary files.
 */
package com.cyvizo.renderer.ui.export

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.feed.impression.InteractionLogger
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.analytics.MetaEventsManager
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.data.local.MemoryTemplateLoader
import com.cyvizo.renderer.data.model.RenderState
import com.cyvizo.renderer.data.repository.TemplateRepository
import com.cyvizo.renderer.security.DecryptionKeyProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import render.service.RendererWrapper

@HiltViewModel
class ExportViewModel @Inject constructor(
    application: Application,
    internal val savedStateHandle: SavedStateHandle,
    internal val templateRepository: TemplateRepository,
    internal val decryptionKeyProvider: DecryptionKeyProvider,
    internal val memoryTemplateLoader: MemoryTemplateLoader,
    @JvmField internal val crashReporter: CrashReporter,
    internal val perfTracer: PerfTracer,
    internal val analyticsManager: AnalyticsManager,
    internal val metaEventsManager: MetaEventsManager,
    internal val interactionLogger: InteractionLogger,
) : AndroidViewModel(application) {

    /**
     * Deleted in onCleared together with its "$path.aac.tmp" companion file.
     */
    internal var cachedVideoPath: String? = null

    /**
     * Both required arguments use !!, so a missing templateId or photoUris throws during
     * construction.
     */
    val templateId: String = savedStateHandle.get<String>("templateId")!!
    val photoUris: Array<String> = savedStateHandle.get<Array<String>>("photoUris")!!
    /**
     * An absent argument means the watermark stays on.
     */
    val watermarkEnabled: Boolean = savedStateHandle["watermarkEnabled"] ?: true
    internal val preProcessedImagePaths: Array<String>? = savedStateHandle["imagePaths"]

    @JvmField internal val _progress = MutableLiveData(0f)
    val progress: LiveData<Float> = _progress

    @JvmField internal val _renderState = MutableLiveData<RenderState>(RenderState.Idle)
    val renderState: LiveData<RenderState> = _renderState

    internal val _outputPath = MutableLiveData<String?>()
    val outputPath: LiveData<String?> = _outputPath

    internal val _navigateToShare = MutableLiveData<String?>()
    val navigateToShare: LiveData<String?> = _navigateToShare

    internal var memoryTemplate: MemoryTemplateLoader.MemoryTemplate? = null
    internal var rendererWrapper: RendererWrapper? = null
    private var renderJob: Job? = null
    internal var tempImagePaths: List<String> = emptyList()
    internal val decryptionKey: String = ""
    internal var templateCategories: List<String> = emptyList()

    /**
     * The category lookup and rendering start together, with no wait between them, so
     * templateCategories can still be empty while rendering runs. runCatching leaves it empty if
     * the repository call fails.
     */
    init {
        crashReporter.setCustomKey("current_template_id", templateId)
        viewModelScope.launch {
            runCatching {
                templateCategories = templateRepository.getTemplate(templateId).categories
            }
        }
        startRendering()
    }

    internal fun applyExifRotation(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        // Unreadable or missing EXIF data means no rotation
        val degrees = try {
            // A null stream from the resolver also ends as 0 degrees, through the elvis below.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                when (ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            } ?: 0f
        } catch (e: Exception) {
            0f
        }
        // Unrotated images are returned as the same instance, with no copy.
        if (degrees == 0f) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // Produces a new bitmap. For 90 and 270 degrees its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    internal suspend fun copyUrisToTempFiles(): List<String> = withContext(Dispatchers.IO) {
        val context = getApplication<Application>()
        // A photo that fails to decode is skipped. Later files keep their original index, so names
        // can have gaps, such as export_0 and export_2.
        photoUris.mapIndexedNotNull { index, photoUri ->
            val uri = Uri.parse(photoUri)
            val bitmap = loadBitmapFromUri(context, uri) ?: return@mapIndexedNotNull null
            val rotated = applyExifRotation(context, uri, bitmap)
            // Fixed names under cacheDir mean a later export overwrites files from an earlier one
            // with the same index.
            val file = File(context.cacheDir, "export_$index.jpg")
            file.outputStream().use { rotated.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            file.absolutePath
        }
    }

    /**
     * Failures while deleting are ignored. The path is cleared either way, so a second call does
     * nothing.
     */
    private fun deleteCachedVideo() {
        val path = cachedVideoPath
        if (path != null) {
            try {
                File(path).delete()
                File("$path.aac.tmp").delete()
            } catch (e: Exception) {
            }
        }
        cachedVideoPath = null
    }

    /**
     * Clears the list after deleting, so a repeated call does not touch the same paths again.
     */
    internal fun deleteTempImages() {
        for (path in tempImagePaths) {
            try {
                File(path).delete()
            } catch (e: Exception) {
            }
        }
        tempImagePaths = emptyList()
    }

    internal fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            val boundsOptions = BitmapFactory.Options()
            var sampleSize = 1
            boundsOptions.inJustDecodeBounds = true
            // The first pass only fills outWidth and outHeight. The stream is then reopened for
            // the real decode, because the first one has been consumed.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, boundsOptions)
            }
            val width = boundsOptions.outWidth
            val height = boundsOptions.outHeight
            // Downsample by powers of two while both halves stay at least 1920 px
            if (width > 1920 || height > 1920) {
                val halfWidth = width / 2
                val halfHeight = height / 2
                // For example, 8000x6000 gives halves 4000 and 3000. At size 1 both are at least
                // 1920, so the size becomes 2. At 2 they are 2000 and 1500, so it stops, and the
                // decode is about 4000x3000.
                while (halfWidth / sampleSize >= 1920 && halfHeight / sampleSize >= 1920) {
                    sampleSize *= 2
                }
            }
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            decodeOptions.inSampleSize = sampleSize
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            stream.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Inserts a MediaStore row with only a display name and MIME type, then streams the file into
     * it. It returns null if the insert fails; otherwise it returns the content URI as a string.
     */
    internal suspend fun saveToMediaStore(videoPath: String): String? = withContext(Dispatchers.IO) {
        val resolver = getApplication<Application>().contentResolver
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, File(videoPath).name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@withContext null
        resolver.openOutputStream(uri)?.use { output ->
            File(videoPath).inputStream().use { it.copyTo(output) }
        }
        uri.toString()
    }

    private fun startRendering() {
        // The job is kept so cancelExport can cancel it.
        renderJob = viewModelScope.launch { ExportCoroutine(this@ExportViewModel).run(this) }
    }

    /**
     * Native cancel runs first and only for a nonzero handle, then the coroutine is cancelled. The
     * event records the last published progress, or 0 when none exists.
     */
    fun cancelExport() {
        val wrapper = rendererWrapper
        if (wrapper != null) {
            val handle = wrapper.handle
            if (handle != 0L) {
                wrapper.renderer.nativeCancel(handle)
            }
        }
        renderJob?.cancel(null)
        analyticsManager.logEvent(
            "export_cancelled",
            mapOf(
                "template_id" to templateId,
                "progress" to (_progress.value ?: 0f),
            ),
        )
        _renderState.value = RenderState.Cancelled
    }

    /**
     * The renderer is released before the template is evicted and closed. After that, the cached
     * images and video are deleted from disk.
     */
    public override fun onCleared() {
        super.onCleared()
        rendererWrapper?.release()
        rendererWrapper = null
        memoryTemplateLoader.evict(templateId)
        memoryTemplate?.close()
        memoryTemplate = null
        deleteTempImages()
        deleteCachedVideo()
    }

    /**
     * Resetting to null stops a re-attached observer from receiving the same share event again,
     * since LiveData replays its last value.
     */
    fun onShareNavigated() {
        _navigateToShare.value = null
    }
}
