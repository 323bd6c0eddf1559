/*
 * Holds the editor screen's state in a Hilt view model. It reads the template id and photo URIs
 * from saved navigation arguments and exposes resolution, watermark, preview and progress values
 * as LiveData. On creation it starts two coroutines in viewModelScope: one decodes every photo
 * into downscaled, upright temporary JPEGs for export, and the other runs PreparePreviewJob, which
 * fills the preview fields through their internal setters. startExport raises a one-shot
 * navigation flag that onExportNavigated lowers again. onCleared closes the in-memory template and
 * deletes the temporary image and audio files.
 */
package com.cyvizo.renderer.ui.editor

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.feed.impression.InteractionLogger
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.data.local.MemoryTemplateLoader
import com.cyvizo.renderer.data.local.TemplateDownloadManager
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.data.repository.TemplateRepository
import com.cyvizo.renderer.security.DecryptionKeyProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Holds the editor screen state: selected resolution, watermark dismissal,
 * preview preparation and navigation to export.
 */
@HiltViewModel
class EditorViewModel @Inject constructor(
    application: Application,
    internal val savedStateHandle: SavedStateHandle,
    private val downloadManager: TemplateDownloadManager,
    internal val templateRepository: TemplateRepository,
    internal val decryptionKeyProvider: DecryptionKeyProvider,
    internal val memoryTemplateLoader: MemoryTemplateLoader,
    internal val crashReporter: CrashReporter,
    internal val perfTracer: PerfTracer,
    internal val analyticsManager: AnalyticsManager,
    internal val interactionLogger: InteractionLogger,
) : AndroidViewModel(application) {

    companion object {
        private const val PREVIEW_IMAGE_SIZE = 720
        private const val EXPORT_IMAGE_SIZE = 1920

        /** Pixel dimensions for each resolution label. */
        val resolutionMap: Map<String, Pair<Int, Int>> = mapOf(
            "480P" to (480 to 854),
            "720P" to (720 to 1280),
            "1080P" to (1080 to 1920),
        )
    }

    /**
     * Both arguments are required; the !! throws while the view model is being built if the
     * navigation did not supply these keys.
     */
    val templateId: String = savedStateHandle.get<String>("templateId")!!

    val photoUris: Array<String> = savedStateHandle.get<Array<String>>("photoUris")!!

    private val _resolution = MutableLiveData("1080P")
    val resolution: LiveData<String> = _resolution

    /** Tracks per-editor-session watermark dismissal. */
    private val _watermarkDismissed = MutableLiveData(false)
    val watermarkDismissed: LiveData<Boolean> = _watermarkDismissed

    /**
     * The value is null until startExport sets it to true. Resetting it to false in
     * onExportNavigated keeps a new observer, which receives the last value, from navigating a
     * second time.
     */
    private val _navigateToExport = MutableLiveData<Boolean>()
    val navigateToExport: LiveData<Boolean> = _navigateToExport

    /** Temporary image file paths for export. */
    var exportImagePaths: List<String>? = null
        internal set

    /** Decryption key for the export screen. */
    val decryptionKey: String = ""

    /** Image file paths resolved from the photo URIs. */
    var resolvedImagePaths: List<String>? = null
        internal set

    internal val _previewReady = MutableLiveData(false)
    val previewReady: LiveData<Boolean> = _previewReady

    /** Temporary audio file path, deleted when the view model is cleared. */
    var audioTempPath: String? = null
        internal set

    /** Currently loaded in-memory template. */
    var memoryTemplate: MemoryTemplateLoader.MemoryTemplate? = null
        internal set

    /** Local path of the template ZIP. */
    var templateZipPath: String? = null
        internal set

    internal val _preparationProgress: MutableLiveData<Int> = MutableLiveData(0)
    val preparationProgress: LiveData<Int> = _preparationProgress

    internal val _preparationStage = MutableLiveData("Preparing...")
    val preparationStage: LiveData<String> = _preparationStage

    val resolutionOptions = arrayOf("480P", "720P", "1080P")

    /** File descriptor of the in-memory template, if loaded. */
    val templateFd: Int?
        get() = memoryTemplate?.fd

    /**
     * Both coroutines run at the same time and are cancelled when viewModelScope ends on clear.
     */
    init {
        // Tag crash reports with the current template
        crashReporter.setCustomKey("current_template_id", templateId)

        viewModelScope.launch {
            // The property stays null until every URI has been processed, so readers see either
            // null or the full list, never a partial one.
            exportImagePaths = copyUrisToTempFiles()
        }
        preparePreview()
    }

    fun onExportNavigated() {
        _navigateToExport.value = false
    }

    fun setResolution(resolution: String) {
        _resolution.value = resolution
        analyticsManager.logEvent(
            "resolution_changed",
            mapOf("resolution" to resolution),
        )
    }

    fun dismissWatermark() {
        _watermarkDismissed.value = true
    }

    fun startExport() {
        // The event is logged before the flag is set, so it is recorded even if no observer
        // reacts. The fallback to 1080P matches the initial resolution.
        analyticsManager.logEvent(
            "export_initiated",
            mapOf(
                "template_id" to templateId,
                "resolution" to (_resolution.value ?: "1080P"),
            ),
        )
        _navigateToExport.value = true
    }

    /** Releases the in-memory template and deletes temporary files. */
    public override fun onCleared() {
        super.onCleared()
        // Clearing the reference after close makes templateFd return null instead of the
        // descriptor of a closed template.
        memoryTemplate?.close()
        memoryTemplate = null
        (resolvedImagePaths.orEmpty() + exportImagePaths.orEmpty()).forEach { path ->
            try {
                File(path).delete()
            } catch (e: Exception) {
            }
        }
        audioTempPath?.let { path ->
            try {
                File(path).delete()
            } catch (e: Exception) {
            }
        }
    }

    private fun preparePreview() {
        viewModelScope.launch { PreparePreviewJob(this@EditorViewModel).run(this) }
    }

    /** Decodes each photo URI, scaled and rotated upright, into a temporary JPEG file. */
    internal suspend fun copyUrisToTempFiles(
        maxSize: Int = EXPORT_IMAGE_SIZE,
        prefix: String = "img",
    ): List<String> = withContext(Dispatchers.IO) {
        // URIs that fail to decode are dropped by mapNotNull. The result can therefore be shorter
        // than photoUris, and its positions may not line up with them.
        val context = getApplication<Application>()
        photoUris.mapNotNull { uriString ->
            val uri = Uri.parse(uriString)
            val bitmap = loadBitmapFromUri(context, uri, maxSize) ?: return@mapNotNull null
            val rotated = applyExifRotation(context, uri, bitmap)
            // Each call creates new uniquely named files in the cache directory, and onCleared
            // removes only the paths stored in the two list properties.
            val file = File.createTempFile(prefix, ".jpg", context.cacheDir)
            file.outputStream().use { rotated.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            file.absolutePath
        }
    }

    /** Decodes the image with a power-of-two sample size so both sides stay near [maxSize]. */
    internal fun loadBitmapFromUri(context: Context, uri: Uri, maxSize: Int = EXPORT_IMAGE_SIZE): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options()
            var sampleSize = 1
            // The first pass reads only the image size without allocating pixels.
            bounds.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, bounds)
            }
            val width = bounds.outWidth
            val height = bounds.outHeight
            // The sample size doubles only while both halved sides still reach maxSize. With
            // maxSize 1920, an 8000x6000 image halves to 4000x3000, which gives a sample size of 2
            // and a decoded size of 4000x3000. A 4000x3000 image stops at once because 1500 is
            // below 1920, so it keeps a sample size of 1 and decodes at full size.
            if (width > maxSize || height > maxSize) {
                val halfWidth = width / 2
                val halfHeight = height / 2
                while (halfWidth / sampleSize >= maxSize && halfHeight / sampleSize >= maxSize) {
                    sampleSize *= 2
                }
            }
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inSampleSize = sampleSize
            // A new stream is opened because the bounds pass already consumed and closed the first
            // one. If the source cannot be opened here, the result is null.
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            stream.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            // Any exception while reading gives null, so copyUrisToTempFiles skips this photo.
            null
        }
    }

    /** Rotates the bitmap according to the EXIF orientation of the source image. */
    internal fun applyExifRotation(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        val degrees = try {
            // EXIF is read from a separate stream. Mirrored and transposed orientations fall into
            // else and are left as they are.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                when (ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180.0f
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90.0f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270.0f
                    else -> 0.0f
                }
            } ?: 0.0f
        } catch (e: Exception) {
            0.0f
        }
        if (degrees == 0.0f) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // A rotation of 90 or 270 degrees swaps width and height in the new bitmap, and filtering
        // smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    suspend fun getTemplateZipPath(template: Template): String? {
        // The cache is looked up by this view model's templateId, not by the passed template; the
        // template supplies only the download URL. This lookup sits outside the try, so an
        // exception here reaches the caller.
        val cached = downloadManager.getCachedTemplatePath(templateId)
        return try {
            // A cached path is used without downloading. Otherwise the result is null when there
            // is no URL or when the download throws.
            cached ?: run {
                val zipUrl = template.templateZipUrl ?: return null
                downloadManager.downloadTemplate(templateId, zipUrl)
            }
        } catch (e: Exception) {
            null
        }
    }
}
