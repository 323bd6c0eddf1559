package render.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.cyvizo.renderer.CyviZoRendererNative
import com.cyvizo.renderer.data.model.RenderState
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.Executors

/**
 * One export render session: the native renderer, its handle while a render runs, the state it
 * reports, and the thread its blocking native calls run on.
 */
class RendererWrapper {
    @JvmField
    val renderer = CyviZoRendererNative()

    /** 0 while no native session is live. */
    @JvmField
    @Volatile
    var handle: Long = 0

    @JvmField
    val stateFlow = MutableStateFlow<RenderState>(RenderState.Idle)

    val context: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    fun release() {
        context.close()
    }

    companion object {
        private const val MAX_IMAGE_SIDE = 1920

        /** Counts renders in this process, for log labels. */
        @JvmField
        var renderCount = 0

        /** The image at path as ARGB_8888, its longer side at most 1920 px; null if unreadable. */
        @JvmStatic
        fun loadBitmap(session: RendererWrapper, path: String): Bitmap? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply {
                inSampleSize = sample
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            return BitmapFactory.decodeFile(path, options)
        }

        /** The free plan's watermark: the app's name on a dark band. The caller recycles it. */
        @JvmStatic
        fun createWatermark(session: RendererWrapper): Bitmap {
            val bitmap = Bitmap.createBitmap(240, 64, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.argb(140, 0, 0, 0))
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = 36f
            }
            canvas.drawText("CyviZo", 24f, 44f, paint)
            return bitmap
        }
    }
}
