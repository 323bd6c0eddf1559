package com.cyvizo.renderer.ui.export

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Alternates two image views so the next image loads into the hidden one while the other is shown.
 */
internal class SlideshowCoroutine(
    private val fragment: ExportFragment,
    private val images: Array<String>,
) {
    suspend fun run(scope: CoroutineScope) {
        var index = 0
        var showFirst = true
        // Each image holds for 3 s, including the 800 ms crossfade.
        val keyframeMs = 3_000L
        var tipsShown = 0

        // Start the Ken Burns effect on the first view
        val firstView = with(fragment.binding) { slideImage1 }
        fragment.animateKenBurns(firstView, index)

        while (true) {
            delay(keyframeMs)
            // Stops once the scope is cancelled.
            if (!scope.isActive) break

            // Advance to next image (cycles back to 0 when reaching end)
            val nextIndex = (index + 1) % images.size

            // Show a tip each time the slideshow cycles back to the first image
            if (nextIndex == 0) {
                tipsShown++
                if (tipsShown > 0) {
                    fragment.showTip()
                }
            }

            index = nextIndex
            val (fromView, toView) = with(fragment.binding) {
                if (showFirst) slideImage1 to slideImage2
                else slideImage2 to slideImage1
            }

            // Load next image into the hidden view
            fragment.loadImageIntoView(toView, images[index])

            // Reset the incoming view's transform before animating
            toView.scaleX = 1f; toView.scaleY = 1f
            // Clears the scale and offset left by this view's previous Ken Burns pass.
            toView.translationX = 0f; toView.translationY = 0f

            // Crossfade the views (outgoing fades out, incoming fades in)
            val fadeIn = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f)
            val fadeOut = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f)
            AnimatorSet().apply {
                playTogether(fadeIn, fadeOut)
                duration = 800L
                start()
            }

            // Animate the incoming view with Ken Burns effect for this image
            fragment.animateKenBurns(toView, index)
            // Swaps roles, so the view just shown becomes the next outgoing one.
            showFirst = !showFirst
        }
    }
}
