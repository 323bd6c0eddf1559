package com.cyvizo.renderer.jobs

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvizo.renderer.AppDriver
import com.cyvizo.renderer.CyviZoApp
import com.cyvizo.renderer.renderer.RenderService
import com.cyvizo.renderer.AppDriver.settle
import com.cyvizo.renderer.AppDriver.tap
import com.cyvizo.renderer.AppDriver.texts
import com.cyvizo.renderer.MainActivity
import com.cyvizo.renderer.MediaStoreProvider
import com.cyvizo.renderer.data.model.RenderState
import com.cyvizo.renderer.ui.export.ExportViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvizo.renderer.R
import com.cyvizo.renderer.TestActivity
import com.cyvizo.renderer.TestBackend
import com.cyvizo.renderer.di.NetworkModule
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import render.service.RendererWrapper

/** The create jobs, from a template's detail page through to sharing, with the renderer stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var media: MediaStoreProvider

    @Before fun gallery() {
        media = MediaStoreProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        for (color in listOf(Color.RED, Color.GREEN, Color.BLUE)) photo(color)
    }

    private fun photo(color: Int): Uri {
        val values = ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "p$color.png") }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    /** Continues from the picker to the editor, whose live preview is prepared from the decrypted template through the renderer stand-in. */
    private fun openEditor(main: MainActivity) {
        tap(main.window.decorView, "btnOk")
        // The device hands the preview its surface once drawn.
        val preview = main.findViewById<TextureView>(R.id.preview_surface)!!
        settle(20_000) { preview.surfaceTextureListener != null }
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 360, 640)
        settle(20_000) { main.findViewById<View>(R.id.loading_overlay)?.isShown == false }
    }

    /** The colour of the photo an image view shows, once loaded. */
    private fun colourAt(view: android.widget.ImageView) = (view.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.getPixel(0, 0)

    @Test fun photosMakeAVideoThatIsSavedAndShared() {
        val main = AppDriver.start()
        AppDriver.openTemplate(main, "Heartbeat").findViewById<View>(R.id.btn_make_video).performClick()
        settle(20_000) { AppDriver.listCount(main, R.id.rvGallery) > 3 }
        for (position in 1..2) {
            // Too few photos: the editor cannot be opened until the template's count is chosen.
            assertFalse(main.findViewById<View>(R.id.btnOk)!!.isEnabled)
            main.findViewById<RecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            settle(300) { false }
        }
        assertTrue(main.findViewById<TextView>(R.id.tvSelectionStatus)!!.text.endsWith("(2/2)"))
        // The template's count is a limit: a third photo is not added.
        main.findViewById<RecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        settle(300) { false }
        assertTrue(main.findViewById<TextView>(R.id.tvSelectionStatus)!!.text.endsWith("(2/2)"))
        // A chosen photo can be removed from the strip and chosen again, which changes the order.
        main.findViewById<RecyclerView>(R.id.rvSelectedPhotos)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_remove)!!.performClick()
        settle(300) { false }
        assertTrue(main.findViewById<TextView>(R.id.tvSelectionStatus)!!.text.endsWith("(1/2)"))
        main.findViewById<RecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(300) { false }
        assertTrue(main.findViewById<TextView>(R.id.tvSelectionStatus)!!.text.endsWith("(2/2)"))
        val gallery = main.findViewById<RecyclerView>(R.id.rvGallery)!!
        val chosen = listOf(2, 1).map { colourAt(gallery.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.iv_photo)) }
        openEditor(main)
        assertFalse(main.findViewById<View>(R.id.loading_overlay)!!.isShown)
        // Each photo slot shows its photo, in the order chosen (the photo chosen again is last);
        // tapping a slot names it.
        val slots = main.findViewById<RecyclerView>(R.id.rv_photo_slots)!!
        fun slot(at: Int) = slots.findViewHolderForAdapterPosition(at)!!.itemView
        fun shown(at: Int) = colourAt(slot(at).findViewById(R.id.iv_photo_slot))
        settle { shown(0) != null && shown(1) != null }
        assertEquals(chosen, listOf(shown(0), shown(1)))
        slot(1).performClick()
        assertEquals("Photo 2 selected", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Leaving the editor asks first; cancelling keeps the edit.
        main.onBackPressedDispatcher.onBackPressed()
        val discard = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue("Discard Video?" in texts(discard.window!!.decorView))
        discard.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        settle(300) { false }
        assertTrue(main.findViewById<View>(R.id.btn_export)!!.isShown)
        main.findViewById<android.widget.Spinner>(R.id.spinner_resolution)!!.setSelection(0)
        settle(300) { false }
        tap(main.window.decorView, "btn_export")
        settle(30_000) { main.findViewById<View>(R.id.rv_share_targets) != null }
        // The result plays on the share screen.
        val player = main.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view)!!.player!!
        settle { player.isPlaying }
        assertEquals(null, player.playerError)
        // A share target sends the video itself, through the app's file provider.
        tap(main.window.decorView, "WhatsApp")
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.whatsapp", share.action to share.`package`)
        val shared = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(app.contentResolver.openInputStream(shared)!!.use { it.readNBytes(4) }.contentEquals("RIFF".toByteArray()))

        // The video saved to the gallery was rendered from the two chosen photos.
        val saved = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), null, null, null)!!
            .use { assertEquals(1, it.count); it.moveToFirst(); ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) }
        val bytes = File(media.file(saved)!!).readBytes()
        val video = String(bytes, Charsets.ISO_8859_1)
        assertTrue(video.startsWith("RIFF"))
        fun byte(at: Int) = bytes[at].toInt() and 255
        fun int32(at: Int) = (0..3).sumOf { byte(at + it) shl (8 * it) }
        // The resolution chosen in the editor (480P) reached the renderer: the video's frame size.
        val format = video.indexOf("strf") + 12
        assertEquals(listOf(480, 854), listOf(int32(format), int32(format + 4)))
        // Each frame chunk with data (an empty one repeats the frame before) starts with the
        // bottom-left pixel, in BGR order: the nearest photo colour.
        val photos = listOf(Color.RED, Color.GREEN, Color.BLUE)
        val chunks = generateSequence(video.indexOf("00db")) { video.indexOf("00db", it + 8).takeIf { n -> n >= 0 } }
            .takeWhile { it < video.indexOf("idx1") }
            .map { at -> at + 8 to int32(at + 4) }
            .filter { (_, size) -> size > 0 }.toList()
        fun distance(at: Int, bgr: List<Int>) = bgr.withIndex().sumOf { (k, v) -> abs(v - byte(at + k)) }
        val frames = chunks.map { (at, _) -> photos.minBy { c -> distance(at, listOf(Color.blue(c), Color.green(c), Color.red(c))) } }.toSet()
        assertEquals(2, frames.size)
        // A free user's video carries the watermark: the ads stand-in has no fill, so no rewarded ad lifts it.
        val (first, size) = chunks.first()
        val photo = (0..2).map { byte(first + it) }
        assertTrue((0 until size / 3).any { px -> distance(first + px * 3, photo) > 60 })
        runBlocking { assertEquals(listOf("t02"), (app as CyviZoApp).interactionLogger.interactionDao.getExportedTemplateIds()) }
        // The preview and export were traced through the Performance stand-in, with their attributes.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.any { it.startsWith("event screen_view {screen_class=EditorFragment") })
        assertTrue(events.any { it.startsWith("event export_completed {") && "template_id=t02" in it && "resolution=480P" in it })
        val traces = ShadowLog.getLogsForTag("FirebasePerformance").map { it.msg }
        assertTrue(traces.any { it.startsWith("trace preview_preparation ") && "template_id=t02" in it })
        assertTrue(traces.any { it.startsWith("trace video_export ") })

        // The export asked for the render service; started as the device would, it shows the result.
        val service = shadowOf(app).nextStartedService
        Robolectric.buildService(RenderService::class.java, service).create().startCommand(0, 1)
        settle(2_000) { false }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Video ready", notification.extras.getString(Notification.EXTRA_TITLE))

        // A recommended template opens its detail.
        tap(main.findViewById(R.id.rv_recommended)!!, "Sunset Love")
        settle { AppDriver.detailPage(main, "Sunset Love") != null }
        assertTrue(AppDriver.detailPage(main, "Sunset Love") != null)
    }

    /** From the start to the editor of "Heartbeat" with its two photos, the first in the gallery. */
    private fun editHeartbeat(): MainActivity {
        val main = AppDriver.start()
        AppDriver.openTemplate(main, "Heartbeat").findViewById<View>(R.id.btn_make_video).performClick()
        settle(20_000) { AppDriver.listCount(main, R.id.rvGallery) > 3 }
        for (position in 1..2) {
            main.findViewById<RecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            settle(300) { false }
        }
        openEditor(main)
        return main
    }

    @Test fun aRenderErrorShowsTheRenderersLastError() {
        val main = editHeartbeat()
        // A file stands where the exports folder would be made, so the renderer cannot write the video.
        File(app.cacheDir, "exports").writeText("")
        tap(main.window.decorView, "btn_export")
        settle(20_000) { "Error" in texts(main.window.decorView) }
        assertTrue("Cannot write the output file" in texts(main.window.decorView))
        assertEquals("Export failed: Cannot write the output file", ShadowToast.getTextOfLatestToast())
        // Started as the device would, the render service says so too.
        Robolectric.buildService(RenderService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        settle(2_000) { false }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Export failed" to "Cannot write the output file",
            notification.extras.getString(Notification.EXTRA_TITLE) to notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test fun cancellingMidRenderStopsTheRendererAndReturnsToTheEditor() {
        val main = editHeartbeat()
        // Dismissing the watermark asks for a rewarded ad; with no fill the code goes on without one.
        tap(main.window.decorView, "btn_dismiss_watermark")
        assertFalse(main.findViewById<View>(R.id.watermark_container)!!.isShown)
        // The editor's copies of the photos are gone, so the export copies them again, which waits
        // until the test watches the render.
        app.cacheDir.listFiles { f -> f.name.endsWith(".jpg") }!!.forEach { it.delete() }
        media.gate = CountDownLatch(1)
        tap(main.window.decorView, "btn_export")
        val export = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val model = ViewModelProvider(export)[ExportViewModel::class.java]
        // A tenth of the way in, a progress report on the render thread waits until Cancel has been tapped.
        val midRender = CountDownLatch(1)
        val tapped = CountDownLatch(1)
        var renderer: RendererWrapper? = null
        thread {
            while (renderer == null) renderer = model.rendererWrapper.also { Thread.yield() }
            // The screen's own collector comes first, so it hears of each state before the render waits.
            while (renderer!!.stateFlow.subscriptionCount.value == 0) Thread.yield()
            val watcher = Thread.currentThread()
            CoroutineScope(Dispatchers.Unconfined).launch {
                renderer!!.stateFlow.first { it is RenderState.Rendering && it.progress >= 0.1f && Thread.currentThread() != watcher }
                midRender.countDown()
                tapped.await()
            }
        }
        media.gate!!.countDown()
        val until = System.nanoTime() + 20_000_000_000
        while (midRender.count > 0 && System.nanoTime() < until) shadowOf(Looper.getMainLooper()).idle()
        // The export screen shows the render's progress.
        val progress = main.findViewById<TextView>(R.id.tvProgress)!!
        settle { progress.text != "0%" }
        assertTrue("Exporting" in texts(main.window.decorView) && progress.text.removeSuffix("%").toString().toInt() in 1..99)
        // Started as the device would, the render service shows the same progress, and stops on the cancel.
        val service = Robolectric.buildService(RenderService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        settle(300) { false }
        val rendering = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Rendering video" to progress.text.toString(),
            rendering.extras.getString(Notification.EXTRA_TITLE) to rendering.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        tap(main.window.decorView, "btnCancelExport")
        tapped.countDown()
        settle(5_000) { renderer!!.stateFlow.value !is RenderState.Rendering }
        // The renderer returned 8 (cancelled); the editor is shown again and nothing was saved.
        assertEquals(RenderState.Cancelled, renderer!!.stateFlow.value)
        settle(2_000) { false }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(main.findViewById<View>(R.id.btn_export)!!.isShown)
        assertEquals(0, app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count })
        // The export went without the watermark; the cancel is reported as such, not as a failure.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.any { it.startsWith("event export_started {") && "watermark_enabled=false" in it })
        assertEquals(listOf(true, false), listOf("event export_cancelled {", "event export_failed {").map { e -> events.any { it.startsWith(e) } })
    }

    @Test fun theTestHarnessRendersAVideoFromATemplateAndImagePaths() {
        val dir = app.cacheDir
        val template = File(dir, "t02.zip").apply {
            writeBytes(runBlocking { TestBackend.api.downloadFile("${NetworkModule.baseUrl}media/t02/template.zip") }.body()!!.bytes())
        }
        val images = listOf(Color.RED, Color.BLUE).map { color ->
            File(dir, "img$color.png").apply {
                outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val output = File(dir, "out.avi")
        val intent = Intent(app, TestActivity::class.java).putExtra("auto_render", "video")
            .putExtra("template_path", template.path).putExtra("image_paths", images.joinToString(",") { it.path })
            .putExtra("output_path", output.path)
        val activity = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        val status = activity.findViewById<TextView>(R.id.tv_status)!!
        settle(20_000) { status.text.startsWith("Video saved") }
        assertEquals("Video saved: ${output.path}", status.text.toString())
        assertTrue(output.readBytes().copyOf(4).contentEquals("RIFF".toByteArray()))

        // Typed in, "Render frame" shows the template's first frame, at its size, from the first image.
        val frame = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        frame.findViewById<TextView>(R.id.et_template_path).text = template.path
        frame.findViewById<TextView>(R.id.et_image_paths).text = images.joinToString(", ") { it.path }
        frame.findViewById<View>(R.id.btn_render_frame).performClick()
        val frameStatus = frame.findViewById<TextView>(R.id.tv_status)!!
        settle(20_000) { frameStatus.text.startsWith("Frame rendered") }
        assertEquals("Frame rendered: 720x1280", frameStatus.text.toString())
        val shown = (frame.findViewById<android.widget.ImageView>(R.id.iv_preview)!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals(Color.RED, shown.getPixel(0, shown.height - 1))
    }

    @Test fun theTestHarnessSaysSoWhenTheTemplateFileIsMissing() {
        val intent = Intent(app, TestActivity::class.java).putExtra("auto_render", "video")
            .putExtra("template_path", File(app.cacheDir, "missing.zip").path).putExtra("output_path", File(app.cacheDir, "none.avi").path)
        val activity = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        val status = activity.findViewById<TextView>(R.id.tv_status)!!
        settle { status.text.startsWith("Video render error") }
        assertEquals("Video render error 2: Template not found", status.text.toString())
        assertFalse(File(app.cacheDir, "none.avi").exists())
    }
}
