/*
 * Test screen for the native renderer that renders either one preview frame or a full video from a
 * template path and comma-separated image paths. These inputs come from the text fields or from
 * intent extras. Each render creates a native handle and adds EXIF-corrected bitmaps. It then
 * passes any segmentation model paths and runs setup before rendering. The handle is released in a
 * finally block. Renders run from a main-thread coroutine scope that is cancelled in onDestroy.
 * Worker-side status and progress updates return through runOnUiThread, and the controls stay
 * disabled while a render is in flight.
 */
package com.cyvizo.renderer

import androidx.exifinterface.media.ExifInterface

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestActivity : AppCompatActivity() {
    private lateinit var etTemplatePath: TextInputEditText
    private lateinit var etImagePaths: TextInputEditText
    private lateinit var btnRenderFrame: MaterialButton
    private lateinit var btnRenderVideo: MaterialButton
    internal lateinit var progressBar: android.widget.ProgressBar
    internal lateinit var tvStatus: TextView
    internal lateinit var ivPreview: ImageView

    /**
     * Main dispatcher so launched blocks can touch views directly. SupervisorJob so one failed
     * child does not cancel the scope for later renders.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds no native state itself; each render gets its own Long handle from nativeCreate.
     */
    internal val renderer: CyviZoRendererNative

    init {
        renderer = CyviZoRendererNative()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        etTemplatePath = findViewById(R.id.et_template_path)
        etImagePaths = findViewById(R.id.et_image_paths)
        btnRenderFrame = findViewById(R.id.btn_render_frame)
        btnRenderVideo = findViewById(R.id.btn_render_video)
        progressBar = findViewById(R.id.progress_bar)
        tvStatus = findViewById(R.id.tv_status)
        ivPreview = findViewById(R.id.iv_preview)

        btnRenderFrame.setOnClickListener(TestClickListener(this, 0))
        btnRenderVideo.setOnClickListener(TestClickListener(this, 1))

        // Handle automated render intent
        handleAutoRenderIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent can start another automated render while the activity is already running.
        handleAutoRenderIntent(intent)
    }

    private fun handleAutoRenderIntent(intent: Intent) {
        // Both auto_render and template_path are required, and a missing one ends the call
        // silently. For example, image_paths " a.jpg, ,b.jpg" yields [a.jpg, b.jpg].
        val autoMode = intent.getStringExtra("auto_render") ?: return
        val templatePath = intent.getStringExtra("template_path") ?: return
        val imagePathsStr = intent.getStringExtra("image_paths")
        val imagePaths = imagePathsStr?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        val outputPath = intent.getStringExtra("output_path") ?: "/sdcard/cyvizo_test/output.mp4"

        // Update UI fields
        etTemplatePath.setText(templatePath)
        // The fields are filled in because "frame" mode reads its inputs back from them, while
        // "video" mode uses these values directly.
        etImagePaths.setText(imagePaths.joinToString(","))

        Log.i(TAG, "RENDER_START: mode=$autoMode template=$templatePath images=${imagePaths.size} output=$outputPath")

        when (autoMode) {
            "frame" -> renderFrame()
            "video" -> renderVideoTo(templatePath, imagePaths, outputPath)
            else -> Log.e(TAG, "RENDER_ERROR: unknown mode '$autoMode'")
        }
    }

    private fun loadAndRotateBitmap(path: String): Bitmap? {
        val file = File(path)
        // Null makes callers skip this path instead of failing the whole render.
        if (!file.exists()) return null
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        val exif = ExifInterface(path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val rotation = when (orientation) {
            // 6, 3 and 8 are the EXIF rotate-90, rotate-180 and rotate-270 values. Every other
            // value, including mirrored ones, maps to 0f and returns the bitmap as decoded.
            6 -> 90f
            3 -> 180f
            8 -> 270f
            else -> 0f
        }
        if (rotation == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(rotation) }
        // For example, a 4000x3000 photo tagged 6 becomes 3000x4000. The source is recycled only
        // when createBitmap returned a distinct object.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated != bitmap) bitmap.recycle()
        return rotated
    }

    private fun renderFrame() {
        val templatePath = etTemplatePath.text.toString().trim()
        val imagePaths = etImagePaths.text.toString().trim()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        setUiEnabled(false)
        tvStatus.text = "Creating renderer..."

        scope.launch {
            // Native create, setup and render calls block, so they run off the main thread.
            val preview = withContext(Dispatchers.Default) {
                doRenderFrame(templatePath, imagePaths)
            }

            if (preview != null) {
                ivPreview.setImageBitmap(preview)
                tvStatus.text = "Frame rendered: ${preview.width}x${preview.height}"
            } else {
                tvStatus.text = "Render failed — check Logcat"
            }

            // Reached on both success and failure, so the controls always come back.
            setUiEnabled(true)
        }
    }

    /**
     * Returns null if create or setup fails, and otherwise whatever nativeRenderFrame returns. The
     * finally block releases the handle on every return and on exceptions.
     */
    fun doRenderFrame(templatePath: String, imagePaths: List<String>): Bitmap? {
        val native = renderer.nativeCreate(templatePath)
        // A zero handle means creation failed, and there is nothing to release.
        if (native == 0L) {
            runOnUiThread(TestRunnable(this, 0))
            return null
        }

        try {
            // Load user images with EXIF rotation correction
            for (path in imagePaths) {
                val bitmap = loadAndRotateBitmap(path)
                if (bitmap != null) {
                    // The ok result is only shown in the status; a failed add does not stop the
                    // render.
                    val ok = renderer.nativeAddUserImage(native, bitmap)
                    runOnUiThread { tvStatus.text = "Added image: ${bitmap.width}x${bitmap.height} (ok=$ok)" }
                } else {
                    runOnUiThread { tvStatus.text = "Warning: Failed to load $path" }
                }
            }

            // Pass optional segmentation model paths before setup()
            CyviZoRendererNative.segmentModelPath?.let { renderer.nativeSetSegmentModelPath(native, it) }
            CyviZoRendererNative.segmentHeadModelPath?.let { renderer.nativeSetSegmentHeadModelPath(native, it) }

            // Setup
            runOnUiThread(TestRunnable(this, 1))
            val setupCode = renderer.nativeSetup(native)
            // Any non-zero code is a failure. The last error is read here because the handle is
            // released right after.
            if (setupCode != 0) {
                val err = renderer.nativeGetLastError(native)
                runOnUiThread { tvStatus.text = "Setup error $setupCode: $err" }
                return null
            }

            // Get template info
            val info = renderer.nativeGetTemplateInfo(native)
            // If template info is null, the render continues without the status line.
            info?.let {
                runOnUiThread {
                    tvStatus.text = "Template: ${it[0]}x${it[1]} @ ${it[2]}fps, ${it[3]}ms, ${it[4]} images. Rendering frame 0..."
                }
            }

            // Render frame 0
            return renderer.nativeRenderFrame(native, 0)
        } finally {
            renderer.nativeRelease(native)
        }
    }

    private fun renderVideo() {
        val templatePath = etTemplatePath.text.toString().trim()
        val imagePaths = etImagePaths.text.toString().trim()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // The same fixed output path serves as the default for automated renders.
        renderVideoTo(templatePath, imagePaths, "/sdcard/cyvizo_test/output.mp4")
    }

    private fun renderVideoTo(templatePath: String, imagePaths: List<String>, outputPath: String) {
        setUiEnabled(false)
        progressBar.visibility = View.VISIBLE
        progressBar.progress = 0
        tvStatus.text = "Starting video render..."

        scope.launch {
            renderVideoUi(outputPath, templatePath, imagePaths)
        }
    }

    /**
     * Returns -1 if create fails, the non-zero setup code if setup fails, and otherwise the result
     * of nativeRenderVideo. Images that fail to load are skipped without any status message.
     */
    fun doRenderVideo(templatePath: String, imagePaths: List<String>, outputPath: String): Int {
        val native = renderer.nativeCreate(templatePath)
        if (native == 0L) return -1

        try {
            // Load user images with EXIF rotation correction
            for (path in imagePaths) {
                val bitmap = loadAndRotateBitmap(path)
                if (bitmap != null) {
                    renderer.nativeAddUserImage(native, bitmap)
                }
            }

            // Pass optional segmentation model paths before setup()
            CyviZoRendererNative.segmentModelPath?.let { renderer.nativeSetSegmentModelPath(native, it) }
            CyviZoRendererNative.segmentHeadModelPath?.let { renderer.nativeSetSegmentHeadModelPath(native, it) }

            val setupCode = renderer.nativeSetup(native)
            if (setupCode != 0) return setupCode

            // Progress arrives as a fraction and is truncated, so 0.456 shows as 45%.
            return renderer.nativeRenderVideo(native, outputPath) { progress ->
                runOnUiThread {
                    val pct = (progress * 100).toInt()
                    progressBar.progress = pct
                    tvStatus.text = "Rendering: $pct%"
                }
            }
        } finally {
            renderer.nativeRelease(native)
        }
    }

    internal fun setUiEnabled(isEnabled: Boolean) {
        btnRenderFrame.isEnabled = isEnabled
        btnRenderVideo.isEnabled = isEnabled
        etTemplatePath.isEnabled = isEnabled
        etImagePaths.isEnabled = isEnabled
    }

    companion object {
        private const val TAG = "CyviZoRenderer"

        /**
         * The companion functions use run on the instance to reach private members such as
         * renderFrame and renderVideo.
         */
        @JvmStatic fun onRenderFrameClick(activity: TestActivity, view: View) = activity.run {
            renderFrame()
        }
        @JvmStatic fun onRenderVideoClick(activity: TestActivity, view: View) = activity.run {
            renderVideo()
        }
        @JvmStatic fun showCreateError(activity: TestActivity) = activity.run {
            tvStatus.text = "Error: nativeCreate failed"
        }
        @JvmStatic fun showSetupMessage(activity: TestActivity) = activity.run {
            tvStatus.text = "Setting up..."
        }
    }
}
