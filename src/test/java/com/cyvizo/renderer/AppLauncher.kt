package com.cyvizo.renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.cyvizo.renderer.AppDriver.settle
import com.cyvizo.renderer.AppDriver.tap
import com.cyvizo.renderer.AppDriver.topWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        val main = AppDriver.start(onScreen = ::show)
        show("home", main.window.decorView)

        for (target in System.getProperty("tap", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            tap(topWindow(main), target)
            settle(3_000) { false }
            show("after-$target", topWindow(main))
        }
    }

    private fun show(name: String, root: View) {
        val file = File(shots, "%02d-%s.png".format(++shot, name))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("== screen $name (${file.path}): ${AppDriver.texts(root).joinToString(" | ")}")
    }
}
