/*
 * Runs the export screen: it turns the ViewModel's progress, render-state and share-navigation
 * LiveData into view updates, and a coroutine tied to the view lifecycle crossfades two image
 * views through the photo URIs with a zoom-and-drift animation and fades in a random tip every
 * third slide. The back press and the cancel button both call cancelExport before navigating up.
 * The binding exists only between onCreateView and onDestroyView, and onDestroyView stops the
 * slideshow job and animator before clearing it. The companion exposes the private handlers as
 * static functions that take the fragment.
 */
package com.cyvizo.renderer.ui.export

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.data.model.RenderState
import com.cyvizo.renderer.databinding.FragmentExportBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Export screen. Shows a live slideshow of the photos behind a progress overlay,
 * with a Ken Burns animation and rotating tips.
 */
@AndroidEntryPoint
class ExportFragment : Hilt_ExportFragment() {

    /**
     * Used only in onResume to log the screen view.
     */
    @Inject lateinit var analyticsManager: AnalyticsManager
    private var _binding: FragmentExportBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * code bound to the view lifetime may use it.
     */
    internal val binding get() = _binding!!
    private val viewModel: ExportViewModel by viewModels()

    /**
     * Kept so onDestroyView can stop the endless slideshow loop explicitly.
     */
    private var slideshowJob: Job? = null
    /**
     * Holds only the most recent zoom set; animateKenBurns cancels it before starting the next
     * one.
     */
    private var currentAnimatorSet: AnimatorSet? = null

    /**
     * showTip picks from this pool at random, so the same tip can appear twice in a row.
     */
    private val tips = listOf(
        "Share your video on Instagram Stories!",
        "Try different photos for unique results!",
        "Higher resolution = better quality!",
        "You can export the same template with different photos!",
        "Save your favorite templates for later!",
        "Videos are saved to your gallery automatically!"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back press = cancel export
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The export is cancelled first, so it stops even if the navigation below throws
                // and navigateSafely swallows the exception.
                viewModel.cancelExport()
                navigateSafely { findNavController().navigateUp() }
            }
        })

        // Cancel button
        binding.btnCancelExport.setOnClickListener {
            viewModel.cancelExport()
            navigateSafely { findNavController().navigateUp() }
        }

        // Observe ViewModel
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            handleProgress(progress)
        }

        viewModel.renderState.observe(viewLifecycleOwner) { state ->
            handleRenderState(state)
        }

        // handleShareNavigation ignores null values and otherwise navigates to the share screen,
        // then calls onShareNavigated.
        viewModel.navigateToShare.observe(viewLifecycleOwner) { outputPath ->
            handleShareNavigation(outputPath)
        }

        // Start live slideshow
        startSlideshow()
    }

    // Runs a navigation call and ignores IllegalStateException and IllegalArgumentException
    private inline fun navigateSafely(action: () -> Unit) {
        // NavController calls throw IllegalStateException when no controller is found and
        // IllegalArgumentException when the action is unknown from the current destination; both
        // are dropped here, so the screen stays where it is.
        try {
            action()
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {}
    }

    /**
     * Live slideshow with double-buffered crossfade and a Ken Burns animation per slide.
     * Cycles through all photos until the view is destroyed.
     */
    private fun startSlideshow() {
        val uris = viewModel.photoUris
        // With no photos, neither the slideshow nor the tips run.
        if (uris.isEmpty()) return

        // Load first photo
        loadImageIntoView(binding.slideImage1, uris[0])
        binding.slideImage1.alpha = 1f

        // lifecycleScope runs on the main thread, so view access here is allowed; the loop never
        // exits by itself and ends only when cancelled at a suspension point.
        slideshowJob = viewLifecycleOwner.lifecycleScope.launch {
            var currentIndex = 0
            var showingBuffer1 = true // which buffer is currently visible

            while (true) {
                // Show tip every 3rd slide
                if (currentIndex % 3 == 0) {
                    // showTip suspends for about 3000 ms before the crossfade. On slides 0, 3, 6
                    // and so on, the current photo therefore stays up 3 s longer, for example
                    // about 3 s before the very first transition.
                    showTip()
                }

                // Wraps around: with 3 photos, index 2 leads to 0. With one photo, the same image
                // is reloaded into the other buffer on every cycle.
                val nextIndex = (currentIndex + 1) % uris.size
                val currentBuffer = if (showingBuffer1) binding.slideImage1 else binding.slideImage2
                val nextBuffer = if (showingBuffer1) binding.slideImage2 else binding.slideImage1

                // Load next photo into hidden buffer
                loadImageIntoView(nextBuffer, uris[nextIndex])
                // Resets the incoming buffer to invisible so the fade-in below always starts from
                // 0, whatever it was left at.
                nextBuffer.alpha = 0f

                // Animate Ken Burns on the buffer fading in, through its hold (3.5 seconds per photo)
                animateKenBurns(nextBuffer, nextIndex)

                // Crossfade: visible → hidden, hidden → visible
                val fadeOut = ObjectAnimator.ofFloat(currentBuffer, "alpha", 1f, 0f)
                // Both fades start together and last 800 ms, so the two images overlap instead of
                // passing through a blank frame.
                fadeOut.duration = 800
                fadeOut.start()

                val fadeIn = ObjectAnimator.ofFloat(nextBuffer, "alpha", 0f, 1f)
                fadeIn.duration = 800
                fadeIn.start()

                // Counted from the start of the fades, so the 800 ms crossfade falls inside the
                // 3500 ms hold, which matches the zoom duration.
                delay(3500) // Hold each slide for 3.5 seconds

                showingBuffer1 = !showingBuffer1
                currentIndex = nextIndex
            }
        }
    }

    /**
     * Subtle Ken Burns zoom effect; zoom and drift depend on the slide index.
     * Zoom goes from 1.0 up to at most 1.18.
     */
    internal fun animateKenBurns(view: ImageView, slideIndex: Int) {
        // Cancel any previous animation
        currentAnimatorSet?.cancel()

        // Zoom and drift direction cycle every four slides
        val (scaleFactor, pivotX, pivotY) = when (slideIndex % 4) {
            0 -> Triple(1.15f, -30f, -20f)  // zoom in, drift top-left
            1 -> Triple(1.12f, 25f, 15f)    // zoom in, drift bottom-right
            2 -> Triple(1.18f, 20f, -25f)   // zoom in, drift top-right
            else -> Triple(1.1f, -20f, 20f) // zoom in, drift bottom-left
        }

        // Scale always starts at 1 and translation at 0, so a buffer reused from an earlier slide
        // restarts from rest instead of from its last zoom.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scaleFactor)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scaleFactor)
        val translateX = ObjectAnimator.ofFloat(view, "translationX", 0f, pivotX)
        val translateY = ObjectAnimator.ofFloat(view, "translationY", 0f, pivotY)

        // Cancelling the previous set stops the outgoing buffer's zoom where it is while that
        // buffer fades out.
        currentAnimatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, translateX, translateY)
            // The set's duration overrides each child animator, so all four run for 3500 ms
            // together.
            duration = 3500
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Any exception from parsing or loading the URI is swallowed, so one bad photo does not end
     * the slideshow coroutine.
     */
    internal fun loadImageIntoView(target: ImageView, uri: String) {
        try {
            val imageUri = Uri.parse(uri)
            target.setImageURI(imageUri)
        } catch (e: Exception) {
            // Skip broken images
        }
    }

    /**
     * Suspends the caller for about 3000 ms in total: a 500 ms fade-in inside a 2500 ms wait, then
     * a 500 ms fade-out with a matching wait.
     */
    suspend fun showTip() {
        val tip = tips.random()
        binding.tvTip.text = tip

        // Fade in
        val fadeIn = ObjectAnimator.ofFloat(binding.tvTip, "alpha", 0f, 1f)
        fadeIn.duration = 500
        fadeIn.start()
        delay(2500)

        // Fade out
        val fadeOut = ObjectAnimator.ofFloat(binding.tvTip, "alpha", 1f, 0f)
        fadeOut.duration = 500
        fadeOut.start()
        delay(500)
    }

    /**
     * The job and animator are stopped before super and before the binding is cleared, so no
     * slideshow step can still reach the binding.
     */
    override fun onDestroyView() {
        slideshowJob?.cancel()
        slideshowJob = null
        currentAnimatorSet?.cancel()
        currentAnimatorSet = null
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from the background, not just on first
        // display.
        analyticsManager.logEvent(
            "screen_view",
            mapOf(
                "screen_name" to "Export",
                "screen_class" to "ExportFragment"
            )
        )
    }

    private fun handleProgress(progress: Float) {
        // Truncates toward zero: progress 0.456 gives 45, shown as "45%".
        val pct = (progress * 100).toInt()
        binding.progressExport.progress = pct
        binding.tvProgress.text = "$pct%"
    }

    private fun handleRenderState(state: RenderState) {
        when (state) {
            is RenderState.Preparing -> {
                binding.tvExportTitle.text = "Preparing"
                binding.tvExportStatus.text = "Setting up renderer..."
                // The bar spins while preparing and switches back to determinate once rendering
                // starts.
                binding.progressExport.isIndeterminate = true
            }
            is RenderState.Rendering -> {
                binding.tvExportTitle.text = "Exporting"
                binding.tvExportStatus.text = "Your video is being exported"
                binding.progressExport.isIndeterminate = false
            }
            is RenderState.Completed -> {
                binding.tvExportTitle.text = "Complete"
                binding.tvExportStatus.text = "Video exported successfully!"
                // Forces 100% whatever the last progress value was; navigation is driven
                // separately by navigateToShare.
                binding.progressExport.progress = 100
                binding.tvProgress.text = "100%"
                binding.progressCircular.visibility = View.GONE
            }
            is RenderState.Error -> {
                binding.tvExportTitle.text = "Error"
                binding.tvExportStatus.text = state.message
                binding.progressCircular.visibility = View.GONE
                // The error shows both in the status text and in a long toast.
                Toast.makeText(requireContext(), "Export failed: ${state.message}", Toast.LENGTH_LONG).show()
            }
            is RenderState.Cancelled -> { }
            else -> { }
        }
    }

    private fun handleShareNavigation(outputPath: String?) {
        // A null path does nothing, including no onShareNavigated call.
        outputPath?.let {
            navigateSafely {
                val action = ExportFragmentDirections.actionExportToShare(
                    it,
                    viewModel.templateId
                )
                findNavController().navigate(action)
            }
            // Reached even when navigation threw and navigateSafely swallowed the exception.
            viewModel.onShareNavigated()
        }
    }

    companion object {
        /**
         * Each wrapper returns Unit as Any.
         */
        @JvmStatic fun handleProgress(fragment: ExportFragment, value: Float): Any = fragment.handleProgress(value)
        @JvmStatic fun handleRenderState(fragment: ExportFragment, value: RenderState): Any = fragment.handleRenderState(value)
        @JvmStatic fun handleShareNavigation(fragment: ExportFragment, value: String?): Any = fragment.handleShareNavigation(value)
    }
}
