package com.cyvizo.renderer

import android.app.Activity
import android.app.Dialog
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the app as a user would: from SplashActivity, with taps by view id name or text. */
object AppDriver {
    /** SplashActivity, its hand-over to MainActivity and, if [acceptTerms], the terms dialog accepted; [onScreen] sees each screen. */
    fun start(acceptTerms: Boolean = true, onScreen: (String, View) -> Unit = { _, _ -> }): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        onScreen("splash", splash.window.decorView)
        // The device hands the splash its video surface once the window is drawn.
        val texture = splash.findViewById<TextureView>(R.id.texture_splash)
        texture.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(0), texture.width, texture.height)
        val next = shadowOf(splash).nextStartedActivity ?: error("SplashActivity did not hand over")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        settle { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog()?.let { onScreen("terms", it.window!!.decorView) }
        if (acceptTerms) {
            ShadowDialog.getLatestDialog()?.let { tap(it.window!!.decorView, "I Agree") }
            settle { listCount(main, R.id.rvTemplates) > 0 && listCount(main, R.id.rvCategories) > 2 }
        }
        return main
    }

    fun topWindow(activity: Activity): View =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView ?: activity.window.decorView

    fun listCount(activity: Activity, id: Int): Int =
        activity.findViewById<RecyclerView>(id)?.takeIf { it.isShown }?.adapter?.itemCount ?: 0

    /** Runs the main looper until the condition holds, for at most [millis] (network and disk work runs on other threads). */
    fun settle(millis: Long = 10_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        do {
            // The clock moves with the wait, so the app's own delays (debounce, polling) come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) break
            Thread.sleep(50)
        } while (System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(root: View, target: String) {
        val id = root.resources.getIdentifier(target, "id", root.context.packageName)
        val view = (if (id != 0) root.findViewById<View>(id) else null) ?: find(root) { it is TextView && it.isShown && it.text.toString() == target }
            ?: error("Nothing to tap: $target")
        println("tap: $target")
        // A text inside a list item is tapped through the item that listens for it.
        var listener = view
        while (!listener.hasOnClickListeners() && listener.parent is View) listener = listener.parent as View
        (if (listener.hasOnClickListeners()) listener else view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Whether a user sees [view]: shown, and at least partly inside its window. */
    fun onScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())

    /** The texts shown on screen, in layout order. */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Taps the template [name] on the screen and returns its detail page. */
    fun openTemplate(main: Activity, name: String): View {
        tap(main.window.decorView, name)
        settle { detailPage(main, name) != null }
        return detailPage(main, name) ?: error("No detail page for $name")
    }

    /** The template detail page showing [name], once the pager is on it. */
    fun detailPage(main: Activity, name: String): View? =
        main.findViewById<View>(R.id.viewPager)?.let { pager ->
            find(pager) { it.id == R.id.tv_template_name && (it as TextView).text.toString() == name && it.isShown }
                ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }
        }
}
