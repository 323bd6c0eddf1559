/*
 * Shows one template's preview page. It inflates the binding, builds an ExoPlayer that plays the
 * preview through a cache-backed media source, and observes the view model's template, loading,
 * save-state and error LiveData to fill in the views. A loaded template sets the name, photo
 * count, like state and media item; playback is stopped in onPause and re-prepared and started in
 * onResume. Taps on back, make-video, like, retry and download go to the ad manager, navigation,
 * LikeManager or the view model. The binding, player and chevron animator exist only between
 * onCreateView and onDestroyView, so code that reads binding must run in that window.
 */
package com.cyvizo.renderer.ui.detail

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.navigation.fragment.findNavController

import com.cyvizo.renderer.ads.AdManager
import com.cyvizo.renderer.analytics.AnalyticsEvents
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.AnalyticsParams
import com.cyvizo.renderer.analytics.MetaEventsManager
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.databinding.FragmentTemplateDetailBinding
import com.cyvizo.renderer.di.VideoCacheProvider
import com.cyvizo.renderer.ui.common.LikeManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Full-screen template detail page shown as a Fragment.
 * Like state managed locally via [LikeManager].
 */
@AndroidEntryPoint
class TemplatePageFragment : Hilt_TemplatePageFragment() {

    /**
     * Static wrappers that take the fragment as their first argument and forward to its private
     * members; the view argument is ignored, and showLoadingProgress returns Unit typed as Any.
     */
    companion object {
        internal const val ARG_TEMPLATE_ID = "templateId"

        @JvmStatic fun handleBackClick(fragment: TemplatePageFragment, view: View) = fragment.handleBackClick()

        @JvmStatic fun handleMakeVideoClick(fragment: TemplatePageFragment, view: View) = fragment.handleMakeVideoClick()

        @JvmStatic fun handleLikeClick(fragment: TemplatePageFragment, view: View) = fragment.handleLikeClick()

        @JvmStatic fun handleRetryClick(fragment: TemplatePageFragment, view: View) = fragment.handleRetryClick()

        @JvmStatic fun handleDownloadClick(fragment: TemplatePageFragment, view: View) = fragment.handleDownloadClick()

        @JvmStatic fun showErrorMessage(fragment: TemplatePageFragment, error: String?): Any = fragment.showErrorMessage(error)

        @JvmStatic fun bindTemplate(fragment: TemplatePageFragment, template: Template): Any = fragment.bindTemplate(template)

        @JvmStatic
        fun showLoadingProgress(fragment: TemplatePageFragment, loading: Boolean): Any {
            fragment.binding.progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
            return Unit
        }

        @JvmStatic fun onDownloadStateChanged(fragment: TemplatePageFragment, state: SaveState): Any =
            fragment.onDownloadStateChanged(state)

        @JvmStatic fun popBackStackSafely(fragment: TemplatePageFragment) = fragment.popBackStackSafely()
    }

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var metaEventsManager: MetaEventsManager
    @Inject lateinit var adManager: AdManager
    @Inject lateinit var likeManager: LikeManager
    @Inject lateinit var videoCacheProvider: VideoCacheProvider

    private var _binding: FragmentTemplateDetailBinding? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, because _binding
     * is null then.
     */
    internal val binding get() = _binding!!

    val viewModel: TemplateDetailViewModel by viewModels()

    private var player: ExoPlayer? = null
    private var chevronAnimator: ObjectAnimator? = null

    /** Whether preview playback has been logged. */
    @JvmField internal var previewPlayLogged = false

    /**
     * Uses one decimal place for counts from a thousand up, for example 1500 gives "1.5K" and
     * 2000000 gives "2.0M", while 999 stays "999"; String.format uses the default locale, so the
     * decimal separator can differ.
     */
    private fun formatCount(count: Int): String = when {
        count >= 1_000_000 -> String.format("%.1fM", count / 1_000_000.0)
        count >= 1_000 -> String.format("%.1fK", count / 1_000.0)
        else -> count.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemplateDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupPlayer must run before observeViewModel, since bindTemplate calls player?.setMediaItem
     * and would skip the media item if the player were still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()
        setupClickListeners()
        setupChevronAnimation()
        observeViewModel()
    }

    private fun observeViewModel() {
        // A null template value is ignored and leaves the current views unchanged.
        viewModel.template.observe(viewLifecycleOwner) { template ->
            bindTemplate(template ?: return@observe)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading -> showLoadingProgress(this, loading) }
        viewModel.saveState.observe(viewLifecycleOwner) { state ->
            onDownloadStateChanged(state)
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showErrorMessage(error)
        }
    }

    private fun setupChevronAnimation() {
        // Moves the chevron up 16 pixels and back once per second with no end; onDestroyView
        // cancels it.
        val anim = ObjectAnimator.ofFloat(binding.ivSwipeChevron, "translationY", 0f, -16f, 0f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
        anim.start()
        chevronAnimator = anim
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { handleBackClick() }
        binding.btnMakeVideo.setOnClickListener { handleMakeVideoClick() }
        binding.btnLike.setOnClickListener { handleLikeClick() }
        binding.btnRetry.setOnClickListener { handleRetryClick() }
        binding.btnDownload.setOnClickListener { handleDownloadClick() }
    }

    private fun handleBackClick() {
        // The pop happens only inside the callback given to showInterstitial, so navigation waits
        // for AdManager to invoke it.
        adManager.showInterstitial(requireActivity()) {
            popBackStackSafely()
        }
    }

    private fun popBackStackSafely() {
        navigateSafely { findNavController().popBackStack() }
    }

    private fun handleMakeVideoClick() {
        // Does nothing until a template has been loaded.
        val tmpl = viewModel.template.value ?: return
        // The event is logged before navigation, so it is recorded even if navigateSafely swallows
        // a failure.
        analyticsManager.logEvent("make_video_tapped", mapOf("template_id" to tmpl.id))
        navigateSafely {
            val action = TemplateDetailFragmentDirections.actionDetailToPicker(
                tmpl.id,
                tmpl.imageCount
            )
            findNavController().navigate(action)
        }
    }

    private fun handleLikeClick() {
        val tmpl = viewModel.template.value ?: return
        // toggle returns the new liked state, which is passed on together with the unchanged
        // server count.
        val nowLiked = likeManager.toggle(tmpl.id)
        updateLikeUI(nowLiked, tmpl.likeCount)
    }

    private fun handleRetryClick() { viewModel.retry() }
    private fun handleDownloadClick() { viewModel.savePreviewVideo() }

    private fun bindTemplate(template: Template) {
        binding.tvTemplateName.text = template.name
        binding.tvTopName.text = template.name
        // For example, 1 gives "1 photo" and 4 gives "1 ~ 4 photos".
        binding.tvImageCount.text =
            if (template.imageCount == 1) "1 photo" else "1 ~ ${template.imageCount} photos"

        updateLikeUI(likeManager.isLiked(template.id), template.likeCount)

        // A DASH URL takes priority over the MP4 URL; with neither, the player keeps whatever item
        // it had.
        val mediaItem = if (template.dashPreviewUrl != null) {
            android.util.Log.d("TemplatePreview", "DASH: ${template.dashPreviewUrl}")
            MediaItem.Builder()
                .setUri(template.dashPreviewUrl)
                .setMimeType(MimeTypes.APPLICATION_MPD)
                .build()
        } else if (template.previewVideoUrl != null) {
            android.util.Log.d("TemplatePreview", "MP4 fallback: ${template.previewVideoUrl}")
            MediaItem.Builder()
                .setUri(template.previewVideoUrl)
                .build()
        } else {
            android.util.Log.d("TemplatePreview", "No preview URL available")
            null
        }

        mediaItem?.let {
            player?.setMediaItem(it)
            player?.prepare()
        }
    }

    private fun updateLikeUI(isLiked: Boolean, serverLikeCount: Int) {
        binding.btnLike.setImageResource(
            if (isLiked) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
        binding.btnLike.imageTintList =
            ColorStateList.valueOf(if (isLiked) 0xFFFF6B35.toInt() else 0xFFFFFFFF.toInt())
        // A liked template shows the server count plus one, so a count of 999 displays as "1.0K".
        binding.tvLikeCount.text = formatCount(if (isLiked) serverLikeCount + 1 else serverLikeCount)
    }

    private fun setupPlayer() {
        val cacheDataSourceFactory = videoCacheProvider.cacheDataSourceFactory
        // Every media item, DASH or MP4, is loaded through the cache data source factory from
        // VideoCacheProvider.
        val mediaSourceFactory    = DefaultMediaSourceFactory(cacheDataSourceFactory)
        player = ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(mediaSourceFactory)
            .build().apply {
                val audioAttrs = AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .setUsage(C.USAGE_MEDIA)
                    .build()
                // Passing true lets the player manage audio focus itself.
                setAudioAttributes(audioAttrs, true)
                repeatMode = Player.REPEAT_MODE_ALL
                // Playback does not start on prepare; onResume calls play.
                playWhenReady = false
                addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // The flag lives on the fragment instance, so the event is logged at most
                        // once per instance; if playing starts before a template is loaded, the
                        // flag is still set and nothing is logged.
                        if (isPlaying && !previewPlayLogged) {
                            previewPlayLogged = true
                            viewModel.template.value?.id?.let { id ->
                                analyticsManager.logEvent(AnalyticsEvents.PREVIEW_PLAY, mapOf(
                                    AnalyticsParams.TEMPLATE_ID to id,
                                    AnalyticsParams.SOURCE to AnalyticsEvents.SOURCE_PREVIEW
                                ))
                            }
                        }
                    }
                })
            }
        binding.playerView.player = player
    }

    /**
     * stop returns the player to idle while it keeps its media item, which is why onResume
     * prepares again before play.
     */
    override fun onPause() {
        super.onPause()
        player?.stop()
    }
    override fun onResume() {
        super.onResume()
        player?.prepare()
        player?.play()
    }
    /**
     * The player is detached from the view before it is released, and _binding is cleared only
     * after super.onDestroyView, so binding is still readable during cleanup.
     */
    override fun onDestroyView() {
        chevronAnimator?.cancel()
        chevronAnimator = null
        binding.playerView.player = null
        player?.release()
        player = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Swallows the IllegalStateException and IllegalArgumentException that navigation calls can
     * throw, for example when no NavController is found or the action is not valid from the
     * current destination; other exceptions propagate.
     */
    private fun navigateSafely(action: () -> Unit) {
        try { action() }
        catch (_: IllegalStateException) { }
        catch (_: IllegalArgumentException) { }
    }

    /**
     * The button is disabled while downloading and re-enabled on error. After a save it stays
     * disabled until resetDownloadButton runs, which is posted 2000 ms later.
     */
    private fun onDownloadStateChanged(state: SaveState) {
        when (state) {
            is DownloadingState -> {
                binding.btnDownload.isEnabled = false
                binding.ivDownloadIcon.visibility = View.GONE
                binding.ivDownloadDone.visibility = View.GONE
                binding.downloadProgress.visibility = View.VISIBLE
                binding.downloadProgress.setProgressCompat(state.progress, true)
                binding.tvDownloadLabel.text = "${state.progress}%"
            }
            is SavedState -> {
                binding.downloadProgress.visibility = View.GONE
                binding.ivDownloadIcon.visibility = View.GONE
                binding.ivDownloadDone.visibility = View.VISIBLE
                binding.tvDownloadLabel.text = "Saved"
                Toast.makeText(requireContext(), "Video saved to gallery",
                    Toast.LENGTH_SHORT).show()
                // Auto-reset after 2 s
                binding.ivDownloadDone.postDelayed({ resetDownloadButton() }, 2000L)
            }
            is ErrorState -> {
                binding.downloadProgress.visibility = View.GONE
                binding.ivDownloadDone.visibility = View.GONE
                binding.ivDownloadIcon.visibility = View.VISIBLE
                binding.tvDownloadLabel.text = "Save"
                binding.btnDownload.isEnabled = true
                Toast.makeText(requireContext(), "Save failed: ${state.message}",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun resetDownloadButton() {
        // Goes through _binding rather than binding, so a delayed call after onDestroyView does
        // nothing instead of throwing.
        _binding?.let {
            it.ivDownloadDone.visibility   = View.GONE
            it.ivDownloadIcon.visibility   = View.VISIBLE
            it.tvDownloadLabel.text           = "Save"
            it.btnDownload.isEnabled       = true
        }
    }

    /**
     * A non-null error hides the bottom overlay and right actions behind the error view; null
     * restores them and hides the error view.
     */
    private fun showErrorMessage(error: String?) {
        if (error != null) {
            binding.errorView.visibility = View.VISIBLE
            binding.tvError.text = error
            binding.bottomOverlay.visibility = View.GONE
            binding.rightActions.visibility = View.GONE
        } else {
            binding.errorView.visibility = View.GONE
            binding.bottomOverlay.visibility = View.VISIBLE
            binding.rightActions.visibility = View.VISIBLE
        }
    }
}
