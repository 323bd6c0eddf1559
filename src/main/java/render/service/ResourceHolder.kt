/*
 * Runs the editor preview on its own single thread: the first available surface launches one
 * coroutine that builds a native session, feeds it the key and photos, sets it up and renders
 * looping frames onto the surface, publishing progress in renderState. The native handle is the
 * state shared between that loop and the Closeable resource, and the job's completion handler
 * closes the resource, so every way the loop ends releases a live session.
 */
package render.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.cyvizo.renderer.CyviZoRendererNative
import com.cyvizo.renderer.data.model.RenderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.Closeable
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * The editor's live preview: once the preview surface exists, a native session is made from the
 * decrypted template (its fd, else the zip path) and the photos, and frames are rendered onto the
 * surface in a loop at the template's frame rate until [renderJob] is cancelled.
 */
class ResourceHolder(
    private val zipPath: String,
    private val imagePaths: List<String>,
    private val decryptionKey: String,
    private val templateFd: Int?
) : TextureView.SurfaceTextureListener {

    private val renderer = CyviZoRendererNative()
    /**
     * Volatile because the render thread writes it, while resource.close may run on the thread
     * that cancels the job.
     */
    @Volatile private var handle = 0L

    /** The native session; closing it releases the renderer. */
    @JvmField
    val resource = Closeable {
        val h = handle
        // Zeroing before the native call makes a second close find 0 and skip the release.
        handle = 0
        if (h != 0L) renderer.nativeRelease(h)
    }

    private val _renderState = MutableStateFlow<RenderState>(RenderState.Idle)
    val renderState: StateFlow<RenderState>? = _renderState

    var renderJob: Job? = null
    /**
     * One thread, so every native call of the loop runs in order on the same thread.
     */
    val renderContext: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // renderJob is never cleared, so a later surface never starts a second loop.
        if (renderJob != null) return
        renderJob = CoroutineScope(renderContext).launch { renderLoop(Surface(surface)) }
            .also { job -> job.invokeOnCompletion { resource.close() } }
    }

    private suspend fun CoroutineScope.renderLoop(surface: Surface) {
        _renderState.value = RenderState.Preparing
        val h = if (templateFd != null) renderer.nativeCreateFromFd(templateFd) else renderer.nativeCreate(zipPath)
        if (h == 0L) {
            _renderState.value = RenderState.Error("Failed to create the preview renderer")
            return
        }
        // Stored before setup so that the early returns below still leave the session for the
        // completion handler to release.
        handle = h
        renderer.nativeSetDecryptionKey(h, decryptionKey)
        for (path in imagePaths) {
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }) ?: continue
            renderer.nativeAddUserImage(h, bitmap)
        }
        val status = renderer.nativeSetup(h)
        if (status != 0) {
            _renderState.value = RenderState.Error(renderer.nativeGetLastError(h), status)
            return
        }
        renderer.nativeSetPreviewSurface(h, surface)
        val info = renderer.nativeGetTemplateInfo(h)
        val fps = info?.getOrNull(2)?.takeIf { it > 0 } ?: 30
        // The loop length in frames is fps times info[3] over 1000, at least 1, with a missing
        // entry read as 1000; 30 and 2500 give 75 frames.
        val frames = maxOf(1, fps * (info?.getOrNull(3) ?: 1000) / 1000)
        var frame = 0
        while (isActive) {
            renderer.nativeRenderPreviewFrame(h, frame)
            _renderState.value = RenderState.Rendering(frame.toFloat() / frames)
            frame = (frame + 1) % frames
            // At 30 fps this waits 33 ms; delay is where cancellation usually ends the loop.
            delay(1000L / fps)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        renderJob?.cancel()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /** Frees the render thread; the native session is released when the render job ends. */
    fun releaseResources() {
        renderJob?.cancel()
        resource.close()
        (renderContext as java.io.Closeable).close()
    }
}
