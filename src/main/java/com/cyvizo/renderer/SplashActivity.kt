/*
 * Plays a bundled video full-screen on a TextureView, then hands off to MainActivity when playback
 * completes or when player setup throws. The MediaPlayer is built only once the TextureView
 * reports a ready surface. It is prepared asynchronously and given a fit-center scale in its
 * prepared callback. It is released when either the surface or the activity is destroyed. A single
 * flag guards the hand-off, so the several exit paths start MainActivity at most once, and a
 * recreated activity skips the video entirely.
 */
package com.cyvizo.renderer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager

import androidx.core.view.WindowCompat

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity(), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = null
    private var textureView: TextureView? = null
    /**
     * Set by the first navigateToMain call; every later call from the completion, error or
     * exception paths returns early, so MainActivity is never started twice.
     */
    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated, so the video is not replayed
        // and the flow goes straight on.
        if (savedInstanceState != null) {
            navigateToMain()
            return
        }

        // Content draws behind the system bars, with light status-bar icons on dark and dark
        // navigation-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = true
        }

        setContentView(R.layout.activity_splash)
        textureView = findViewById(R.id.texture_splash)
        // The player is not created here; registering the listener makes onSurfaceTextureAvailable
        // fire once the surface exists, and the player is built there.
        textureView?.surfaceTextureListener = this
    }

    private fun navigateToMain() {
        if (navigated) return
        navigated = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        releasePlayer()
        textureView = null
        super.onDestroy()
    }

    // --- SurfaceTextureListener ---

    override fun onSurfaceTextureAvailable(
        surface: android.graphics.SurfaceTexture,
        width: Int,
        height: Int
    ) {
        try {
            // A missing asset, or one that openFd cannot map, throws into the catch below, which
            // skips the splash rather than leaving a blank screen.
            val afd = assets.openFd("splash.mp4")
            mediaPlayer = MediaPlayer().apply {
                setSurface(Surface(surface))
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // The player has already taken the descriptor range, so the asset descriptor can
                // be closed here.
                afd.close()
                // Video dimensions are known only after preparation. The view size used is the one
                // captured when the surface became available, because size changes are ignored.
                setOnPreparedListener { mp ->
                    applyFitCenterTransform(mp.videoWidth, mp.videoHeight, width, height)
                    mp.start()
                }
                setOnCompletionListener { navigateToMain() }
                setOnErrorListener(SplashErrorListener(this@SplashActivity))
                prepareAsync()
            }
        } catch (_: Exception) {
            navigateToMain()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: android.graphics.SurfaceTexture,
        width: Int,
        height: Int
    ) {}

    /**
     * Releasing the player first stops it drawing into the texture; returning true lets the
     * TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: android.graphics.SurfaceTexture): Boolean {
        releasePlayer()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: android.graphics.SurfaceTexture) {}

    // --- Fit-Center transform ---

    private fun applyFitCenterTransform(
        videoWidth: Int,
        videoHeight: Int,
        viewWidth: Int,
        viewHeight: Int
    ) {
        val tv = textureView ?: return
        // Example: a 1920x1080 video (aspect about 1.78) in a 1080x1920 view (0.5625) takes the
        // first branch. That gives scaleX 1 and scaleY (1080/1.78)/1920 ≈ 0.316, so the video
        // shows as 1080x607.5 with bars above and below.
        val videoAspect = videoWidth.toFloat() / videoHeight.toFloat()
        val viewAspect = viewWidth.toFloat() / viewHeight.toFloat()

        val scaleX: Float
        val scaleY: Float

        if (videoAspect > viewAspect) {
            // Video is wider relative to view → fit to width, letterbox top/bottom
            scaleX = 1.0f
            scaleY = (viewWidth.toFloat() / videoAspect) / viewHeight.toFloat()
        } else {
            // Video is taller relative to view → fit to height, pillarbox left/right
            scaleX = (viewHeight.toFloat() * videoAspect) / viewWidth.toFloat()
            scaleY = 1.0f
        }

        // TextureView stretches the video to fill the view by default, so these factors shrink one
        // axis relative to the full view size.
        val matrix = Matrix()
        // setScale pivots around centre — this produces a centred fit-center scale
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        tv.setTransform(matrix)
    }

    // --- Suppress back press during splash ---

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // No-op: back press is suppressed while splash video is playing
    }

    companion object {
        /**
         * Any playback error ends the splash and returns true to mark the error as handled.
         */
        @JvmStatic fun handlePlaybackError(activity: SplashActivity, what: Int, extra: Int, mp: MediaPlayer?): Boolean {
            activity.navigateToMain(); return true
        }
    }
}
