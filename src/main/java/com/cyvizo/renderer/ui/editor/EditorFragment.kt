/*
 * Runs the template editor screen: it inflates the view binding, wires the top bar, resolution
 * spinner, photo-slot list and bottom tabs, and observes the EditorViewModel's LiveData for
 * preview readiness, export navigation and preparation progress. When the preview becomes ready,
 * it builds a ResourceHolder renderer on the preview TextureView, launches a collector and starts
 * looping audio. onDestroyView tears these down in a fixed order before dropping the binding.
 * Export and watermark dismissal wait for a rewarded ad's callback, and the top-bar back button
 * goes through a discard dialog and then an interstitial. The companion's static wrappers reach
 * the private handlers for any caller holding a fragment reference.
 */
package com.cyvizo.renderer.ui.editor

import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvizo.renderer.ads.AdManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentEditorBinding
import com.cyvizo.renderer.ui.common.DiscardDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import render.service.ResourceHolder

@AndroidEntryPoint
class EditorFragment : Hilt_EditorFragment() {

    /**
     * Private members of the class are reachable here, so each forwarder calls the instance
     * handler and returns its Unit result typed as Any.
     */
    companion object {
        @JvmStatic fun navigateToExportIfReady(fragment: EditorFragment, navigate: Boolean): Any = fragment.navigateToExportIfReady(navigate)
        @JvmStatic fun onPreviewReady(fragment: EditorFragment, ready: Boolean): Any = fragment.onPreviewReady(ready)
        @JvmStatic fun updatePreparationProgress(fragment: EditorFragment, progress: Int): Any = fragment.updatePreparationProgress(progress)
        @JvmStatic fun updatePreparationStage(fragment: EditorFragment, stage: String): Any = fragment.updatePreparationStage(stage)
        @JvmStatic fun onPhotoSlotSelected(fragment: EditorFragment, slotIndex: Int): Any = fragment.onPhotoSlotSelected(slotIndex)
        @JvmStatic fun onBackClicked(fragment: EditorFragment, view: View) = fragment.onBackClicked()
        /**
         * Export starts only inside the rewarded ad's callback, never directly from the click.
         */
        @JvmStatic fun onExportClicked(fragment: EditorFragment, view: View) = startExportAfterAd(fragment)
        /**
         * The watermark stays visible unless the rewarded ad's callback runs.
         */
        @JvmStatic fun onWatermarkDismissClicked(fragment: EditorFragment, view: View) = with(fragment) {
            adManager.showRewarded(requireActivity()) { dismissWatermarkWithAnalytics(fragment) }
        }
        @JvmStatic fun onMusicTabClicked(fragment: EditorFragment, view: View) = with(fragment) {
            Toast.makeText(requireContext(), "Coming soon", Toast.LENGTH_SHORT).show()
        }
        /** The photo tab's click, which does nothing. */
        @JvmStatic fun onPhotoTabClicked(view: View) {}
        /**
         * Navigates up without an ad; the system back press reaches this directly, while the
         * top-bar back button reaches it only after an interstitial.
         */
        @JvmStatic
        fun navigateUpAfterDiscard(fragment: EditorFragment) = with(fragment) {
            navigateSafely { findNavController().navigateUp() }
        }

        /**
         * Hides the container at once, records the dismissal in the view model, which later
         * decides the export watermark flag, and then logs the event with the current template id.
         */
        @JvmStatic
        fun dismissWatermarkWithAnalytics(fragment: EditorFragment) = with(fragment) {
            binding.watermarkContainer.visibility = View.GONE
            viewModel.dismissWatermark()
            analyticsManager.logEvent("watermark_dismissed", mapOf("template_id" to viewModel.templateId))
        }

        @JvmStatic
        fun showInterstitialThenNavigate(fragment: EditorFragment) = with(fragment) {
            adManager.showInterstitial(requireActivity()) { navigateUpAfterDiscard(fragment) }
        }

        @JvmStatic
        fun startExportAfterAd(fragment: EditorFragment) = with(fragment) {
            adManager.showRewarded(requireActivity()) { viewModel.startExport() }
        }
    }

    /**
     * Hilt injects these fields before the view is created, so every lifecycle method below can
     * use them.
     */
    @Inject lateinit var adManager: AdManager
    @Inject lateinit var analyticsManager: AnalyticsManager

    private var _binding: FragmentEditorBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    val binding get() = _binding!!
    val viewModel: EditorViewModel by viewModels()

    private lateinit var photoSlotAdapter: PhotoSlotAdapter
    /**
     * Set only after onPreviewReady(true) has built a renderer, and cleared in onDestroyView after
     * its release is scheduled.
     */
    internal var previewRenderer: ResourceHolder? = null
    private var mediaPlayer: MediaPlayer? = null
    private var progressAnimator: ObjectAnimator? = null

    /**
     * Swallows the exceptions NavController raises when there is no controller or the action is
     * invalid from the current destination, such as a repeated tap after navigation already
     * happened; the action is then silently dropped.
     */
    internal inline fun navigateSafely(action: () -> Unit) {
        try { action() } catch (_: IllegalStateException) {} catch (_: IllegalArgumentException) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every step below uses the binding or viewLifecycleOwner, which exist only from this
        // point on.
        adManager.preloadAds()
        setupBackPress()
        setupTopBar()
        setupResolutionSpinner()
        setupPhotoSlots()
        setupBottomTabs()
        observeViewModel()
        setupPreview()
        observePreparationProgress()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent(
            "screen_view",
            mapOf("screen_name" to "Editor", "screen_class" to "EditorFragment")
        )
        // Resumes a player that already exists; the first player is created and started by
        // startAudioPlayback once the preview is ready.
        mediaPlayer?.start()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onDestroyView() {
        // Stops any running progress animation so it no longer drives a progress bar that is about
        // to be discarded.
        progressAnimator?.cancel()
        progressAnimator = null
        // Detaches the adapter, whose click lambda captures this fragment, before the view goes
        // away.
        binding.rvPhotoSlots.adapter = null
        mediaPlayer?.release()
        mediaPlayer = null
        // The render job is cancelled and cleared before the release is scheduled, so
        // releaseResources is not queued behind an active render loop.
        previewRenderer?.let { renderer ->
            renderer.renderJob?.cancel()
            renderer.renderJob = null
            // the renderer is released once a coroutine on its own context has completed
            CoroutineScope(renderer.renderContext).launch {
            }.invokeOnCompletion {
                renderer.releaseResources()
            }
        }
        previewRenderer = null
        // The binding is read above, so it is nulled only at the very end.
        super.onDestroyView()
        _binding = null
    }

    private fun setupTopBar() {
        // Each listener gets this fragment and a distinct index: 0 for back and 1 for export here,
        // 2 for watermark dismissal and 3 for the music tab elsewhere.
        binding.btnBack.setOnClickListener(EditorClickListener(this, 0))
        binding.btnExport.setOnClickListener(EditorClickListener(this, 1))
    }

    private fun setupResolutionSpinner() {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            viewModel.resolutionOptions
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerResolution.adapter = adapter
        // Preselects the third option, which requires resolutionOptions to hold at least three
        // entries.
        binding.spinnerResolution.setSelection(2)

        binding.spinnerResolution.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the same list that backs the adapter, so it always maps to
                // a valid option.
                viewModel.setResolution(viewModel.resolutionOptions[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupPhotoSlots() {
        // Passes a list copy of the URIs to the adapter.
        val photoUris = viewModel.photoUris.toList()
        photoSlotAdapter = PhotoSlotAdapter(photoUris) { slotIndex ->
            onPhotoSlotSelected(slotIndex)
        }
        binding.rvPhotoSlots.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = photoSlotAdapter
        }
    }

    private fun setupBottomTabs() {
        binding.tabPhoto.setOnClickListener(EditorPhotoTabClickListener())
        binding.tabMusic.setOnClickListener(EditorClickListener(this, 3))
    }

    private fun setupPreview() {
        // The observer is bound to the view lifecycle, so it stops with the view and does not
        // outlive the binding.
        viewModel.previewReady.observe(viewLifecycleOwner, Observer { ready ->
            onPreviewReady(ready)
        })
    }


    private fun setupBackPress() {
        // The system back press shows the discard dialog and, on confirmation, navigates up
        // without an interstitial; the callback is removed when the view lifecycle ends.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    DiscardDialog.show(requireContext()) { navigateUpAfterDiscard(this@EditorFragment) }
                }
            }
        )
    }

    private fun observeViewModel() {
        viewModel.navigateToExport.observe(viewLifecycleOwner, Observer { navigate ->
            navigateToExportIfReady(navigate)
        })

        binding.btnDismissWatermark.setOnClickListener(EditorClickListener(this, 2))
    }

    private fun observePreparationProgress() {
        viewModel.preparationProgress.observe(viewLifecycleOwner, Observer { progress ->
            updatePreparationProgress(progress)
        })

        viewModel.preparationStage.observe(viewLifecycleOwner, Observer { stage ->
            updatePreparationStage(stage)
        })
    }

    /**
     * Creates at most one player, because it returns early when a player exists or when there is
     * no temporary audio path.
     */
    fun startAudioPlayback() {
        if (mediaPlayer != null) return
        val audioPath = viewModel.audioTempPath ?: return
        // The local holds the player because mediaPlayer is assigned only after apply finishes; a
        // throw from setDataSource or prepare would otherwise leave nothing to release.
        var player: MediaPlayer? = null
        try {
            player = MediaPlayer()
            mediaPlayer = player.apply {
                setDataSource(audioPath)
                isLooping = true
                setVolume(0.5f, 0.5f)
                // prepare() is synchronous, so start() runs only once the source is ready;
                // playback loops at half volume on both channels.
                prepare()
                start()
            }
        } catch (_: Exception) {
            // Releases a partly built player and leaves mediaPlayer null so a later call can
            // retry.
            player?.release()
            mediaPlayer = null
        }
    }

    private fun onBackClicked() {
        // Unlike the system back press, confirming here shows an interstitial before navigating
        // up.
        DiscardDialog.show(requireContext()) { showInterstitialThenNavigate(this) }
    }

    private fun onPhotoSlotSelected(slotIndex: Int) {
        // Slot indices are zero-based, so slot 0 is announced as "Photo 1 selected".
        Toast.makeText(requireContext(), "Photo ${slotIndex + 1} selected", Toast.LENGTH_SHORT).show()
    }

    private fun onPreviewReady(ready: Boolean) {
        if (ready) {
            // A missing zip path becomes empty, and the renderer is built only when image paths
            // exist and either that path is non-empty or a template file descriptor is present.
            val zipPath = viewModel.templateZipPath ?: ""
            val imagePaths = viewModel.resolvedImagePaths ?: return
            if (zipPath.isEmpty() && viewModel.templateFd == null) return
            val renderer = ResourceHolder(
                zipPath,
                imagePaths,
                viewModel.decryptionKey,
                viewModel.templateFd
            )
            // The renderer becomes the surface listener; if the texture already exists, its
            // available callback has passed, so it is invoked by hand with the current size.
            binding.previewSurface.surfaceTextureListener = renderer
            binding.previewSurface.surfaceTexture?.let { st ->
                renderer.onSurfaceTextureAvailable(st, binding.previewSurface.width, binding.previewSurface.height)
            }
            previewRenderer = renderer
            // Both coroutines run in the view lifecycle scope and are cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { EditorFragmentCollector(this@EditorFragment).collect() }
            viewLifecycleOwner.lifecycleScope.launch {
                startAudioPlayback()
            }
        }
    }

    private fun navigateToExportIfReady(navigate: Boolean) {
        if (navigate) {
            navigateSafely {
                // The resolution falls back to "1080P", and the watermark flag is true unless
                // dismissal was explicitly recorded as true, so a null value keeps the watermark.
                findNavController().navigate(
                    EditorFragmentDirections.actionEditorToExport(
                        viewModel.templateId,
                        viewModel.photoUris,
                        viewModel.resolution.value ?: "1080P",
                        viewModel.watermarkDismissed.value != true,
                        viewModel.exportImagePaths?.toTypedArray()
                    )
                )
            }
            // Runs whether or not the navigation call threw, so a failed navigation still reports
            // the export as navigated.
            viewModel.onExportNavigated()
        }
    }

    private fun updatePreparationProgress(progress: Int) {
        // Cancelling first keeps two animators from driving the bar at once; the new one starts
        // from the bar's current, possibly mid-animation, value.
        progressAnimator?.cancel()
        val anim = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            binding.progressBar.progress,
            progress
        ).apply {
            // For example, moving from 20 to 60 takes 600 ms, quick at first and slowing toward
            // 60.
            duration = 600
            interpolator = DecelerateInterpolator()
        }
        anim.start()
        progressAnimator = anim
    }

    private fun updatePreparationStage(stage: String) {
        binding.tvProgressStage.text = stage
    }
}
