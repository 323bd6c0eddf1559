package com.cyvizo.renderer

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app the way Android would, under Robolectric (the host here): SplashActivity, then
 * MainActivity and its screens, against the backend stand-in. For each screen it prints the texts
 * shown and saves a PNG under -Dshots (default target/shots). -Dtap=a,b,... taps views by id name
 * or by text, in order, after the home screen has loaded.
 *
 *     mvn -B test -Dtest=AppLauncher [-Dtap=cvSearchBar] [-Dshots=target/shots]
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    private val shots = File(System.getProperty("shots", "target/shots")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        show("splash", splash.window.decorView)
        // The device hands the splash its video surface once the window is drawn.
        val texture = splash.findViewById<TextureView>(R.id.texture_splash)
        texture.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(0), texture.width, texture.height)
        val next = shadowOf(splash).nextStartedActivity ?: error("SplashActivity did not hand over")

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        settle { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog()?.let { terms ->
            show("terms", terms.window!!.decorView)
            tap(terms.window!!.decorView, "I Agree")
        }
        settle { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTemplates)?.adapter?.itemCount ?: 0 > 0 }
        show("home", main.window.decorView)

        for (target in System.getProperty("tap", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val root = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView ?: main.window.decorView
            tap(root, target)
            settle { false }
            show("after-$target", topWindow(main))
        }
    }

    private fun topWindow(activity: Activity): View =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView ?: activity.window.decorView

    /** Runs the main looper until the condition holds, for at most 10 s (network and disk work runs on other threads). */
    private fun settle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + if (System.getProperty("tap") == null) 10_000 else 3_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(100)
        } while (System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(root: View, target: String) {
        val id = root.resources.getIdentifier(target, "id", root.context.packageName)
        val view = (if (id != 0) root.findViewById<View>(id) else null) ?: find(root) { it is TextView && it.text.toString() == target }
            ?: error("Nothing to tap: $target")
        println("tap: $target")
        view.performClick()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(name: String, root: View) {
        val file = File(shots, "%02d-%s.png".format(++shot, name))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shown = mutableListOf<String>().also { texts(root, it) }
        println("== screen $name (${file.path}): ${shown.joinToString(" | ")}")
    }
}
