/*
 * Shows the exported video in a looping preview, lets the user send it to one of six share
 * targets, and lists recommended templates below. onViewCreated sets up the top bar, player, share
 * list and recommended list, then observes the view model, whose template list feeds
 * showRecommended. The view model supplies the video path and builds every share intent. It also
 * keeps the flag that stops one export from being counted twice. The player and binding exist only
 * between onCreateView and onDestroyView, and every way back leads to the home screen.
 */
package com.cyvizo.renderer.ui.share

import app.payment.ui.TargetListAdapter

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvizo.renderer.R
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.ads.FeedItemMapper
import com.cyvizo.renderer.ads.NativeAdLoader
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentShareBinding
import com.cyvizo.renderer.ui.common.RateAppManager

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import javax.inject.Inject

/**
 * ShareFragment - Share the exported video to various targets.
 *
 * Features:
 * - Inline looping video preview with ExoPlayer
 * - Horizontal scrollable share targets (6 icons + labels)
 * - Recommended templates in a horizontal list
 * - Top bar with Back and Home buttons
 * - Loads video from ViewModel's outputVideoPath
 * - Gracefully handles missing apps
 */
@AndroidEntryPoint
class ShareFragment : Hilt_ShareFragment() {
    /**
     * Static entry points that take the fragment as an argument and forward to its instance
     * methods; the back and home variants ignore the view and both go home.
     */
    companion object {
        @JvmStatic fun onBackClicked(fragment: ShareFragment, view: View) = fragment.navigateToHome()
        @JvmStatic fun onHomeClicked(fragment: ShareFragment, view: View) = fragment.navigateToHome()
        @JvmStatic
        fun onRecommendedLoaded(fragment: ShareFragment, templates: List<Template>): Any = fragment.showRecommended(templates)

        @JvmStatic
        fun onRecommendedTemplateTapped(fragment: ShareFragment, template: Template): Any = fragment.onRecommendedTemplateTapped(template)

        @JvmStatic
        fun onShareTargetSelected(fragment: ShareFragment, target: ShareTarget): Any = fragment.handleShareTarget(target)
    }


    private var _binding: FragmentShareBinding? = null
    /**
     * Non-null access to _binding; it throws a NullPointerException if read before onCreateView or
     * after onDestroyView, so delayed callbacks must check the fragment's state first.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment, so exportRecorded and the video path outlive the view and survive a
     * rotation.
     */
    private val viewModel: ShareViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var rateAppManager: RateAppManager

    @Inject
    lateinit var nativeAdLoader: NativeAdLoader

    /**
     * Created in setupVideoPlayer and released in onDestroyView; it is null outside that window,
     * hence the safe calls in onResume and onPause.
     */
    private var exoPlayer: ExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTopBar()
        setupVideoPlayer()
        setupShareTargets()
        setupRecommendedTemplates()
        // Must run after setupRecommendedTemplates, because showRecommended reads the adapter
        // already set on the list and skips submitting items if none is there yet.
        observeViewModel()

        // Rate app prompt: record the export and check if we should prompt
        checkRatePrompt()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent("screen_view", mapOf("screen_name" to "Share", "screen_class" to "ShareFragment"))
        // Only the play flag changes; the player is not prepared again, so playback resumes from
        // where it paused.
        exoPlayer?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.playWhenReady = false
    }

    override fun onDestroyView() {
        // Detaches the player from the view before releasing it, so the view never holds a
        // released player.
        binding.playerView.player = null
        exoPlayer?.release()
        exoPlayer = null
        // Clearing the adapters drops the lists' hold on adapters that were built with a reference
        // to this fragment.
        binding.rvShareTargets.adapter = null
        binding.rvRecommended.adapter = null
        super.onDestroyView()
        // Cleared last, because the steps above still read binding.
        _binding = null
    }

    // ──────────────────────── RATE APP ─────────────────────────

    private fun checkRatePrompt() {
        // Runs on every view creation; the export itself is counted once, not again when the view
        // comes back from the detail screen or after a rotation.
        if (!viewModel.exportRecorded) {
            viewModel.exportRecorded = true
            rateAppManager.onVideoExported()
        }

        if (rateAppManager.shouldPrompt()) {
            // The dialog waits 1.5 seconds, and by then the fragment may be detached, where
            // requireActivity would throw, so isAdded is checked inside the delayed callback.
            binding.root.postDelayed({
                if (isAdded) {
                    rateAppManager.showSentimentDialog(requireActivity())
                }
            }, 1500)
        }
    }

    // ──────────────────────── TOP BAR ──────────────────────────

    private fun setupTopBar() {
        binding.btnBack.setOnClickListener {
            navigateToHome()
        }

        binding.btnHome.setOnClickListener {
            navigateToHome()
        }

        // Handle hardware back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : androidx.activity.OnBackPressedCallback(true) {
                // Registered against the view lifecycle and removed with it; while active it turns
                // system back into a jump home instead of a single pop.
                override fun handleOnBackPressed() {
                    navigateToHome()
                }
            }
        )
    }

    fun navigateToHome() {
        try {
            val navController = findNavController()
            // With inclusive false this pops every entry above the home destination and keeps home
            // itself; if home is not on the stack nothing is popped. findNavController throws when
            // no controller is found, and the catch absorbs that.
            navController.popBackStack(R.id.homeFragment, false)
        } catch (_: Exception) {
            // Navigation failures are ignored
        }
    }

    // ──────────────────────── VIDEO PREVIEW ──────────────────────

    private fun setupVideoPlayer() {
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL

            // Treats outputVideoPath as a local file path and turns it into a file URI.
            val videoUri = Uri.fromFile(File(viewModel.outputVideoPath))
            setMediaItem(MediaItem.fromUri(videoUri))
            prepare()
            // Starts playback as soon as preparation finishes; onResume sets the same flag again
            // after every pause.
            playWhenReady = true
        }

        binding.playerView.player = exoPlayer
    }

    // ──────────────────────── SHARE TARGETS ──────────────────────

    private fun setupShareTargets() {
        // Each id here must match a branch in handleShareTarget; an id with no branch makes that
        // method return without doing anything.
        val targets = listOf(
            ShareTarget("whatsapp", "WhatsApp", R.drawable.ic_whatsapp),
            ShareTarget("instagram_stories", "Stories", R.drawable.ic_instagram_stories),
            ShareTarget("facebook", "Facebook", R.drawable.ic_facebook),
            ShareTarget("instagram_reels", "Reels", R.drawable.ic_instagram_reels),
            ShareTarget("youtube", "YouTube", R.drawable.ic_youtube),
            ShareTarget("more", "More", R.drawable.ic_more)
        )

        val adapter = TargetListAdapter(targets, ShareFragmentInvoker(this, 2))

        binding.rvShareTargets.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    private fun handleShareTarget(target: ShareTarget) {
        try {
            // Example: id "youtube" asks the view model for a share intent aimed at that app's
            // package, while "more" asks for the generic chooser with no package.
            val intent = when (target.id) {
                "instagram_stories" -> viewModel.createInstagramStoriesIntent()
                "whatsapp" -> viewModel.createShareIntent("com.whatsapp")
                "facebook" -> viewModel.createShareIntent("com.facebook.katana")
                "instagram_reels" -> viewModel.createShareIntent("com.instagram.android")
                "youtube" -> viewModel.createShareIntent("com.google.android.youtube")
                "more" -> viewModel.createChooserIntent()
                else -> return
            }

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the targeted intent; the user is told, then
            // the chooser is tried, with its own catch so a second failure only shows a message.
            Toast.makeText(requireContext(), "App not installed", Toast.LENGTH_SHORT).show()
            // Fallback to chooser
            try {
                startActivity(viewModel.createChooserIntent())
            } catch (_: Exception) {
                Toast.makeText(requireContext(), "Unable to share", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Catches any other failure, including one thrown while the view model builds the
            // intent, and shows its message.
            Toast.makeText(requireContext(), "Share failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ──────────────────────── RECOMMENDED TEMPLATES ──────────────

    private fun setupRecommendedTemplates() {
        // Starts empty; items arrive later through showRecommended.
        val adapter = RecommendedTemplateAdapter(ShareFragmentInvoker(this, 1))

        binding.rvRecommended.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    private fun onRecommendedTemplateTapped(template: Template) {
            // Logged before navigating, so the tap is counted even when navigation fails.
            analyticsManager.logEvent("recommended_template_tapped", mapOf("template_id" to template.id))
            try {
                // Passes only the template id; templateIds stays null and startIndex stays 0.
                val directions = ShareFragmentDirections.actionShareToDetail(templateId = template.id)
                findNavController().navigate(directions)
            } catch (_: Exception) {
                // Navigation failures are ignored
            }
    }

    private fun showRecommended(templates: List<Template>) {
        val adapter = binding.rvRecommended.adapter as? RecommendedTemplateAdapter
        // The mapper receives the templates, the ad loader, the "share" placement prefix and index
        // 3, and returns the item list the adapter displays.
        val items = FeedItemMapper.mapWithSingleAd(
            templates = templates,
            nativeAdLoader = nativeAdLoader,
            placementPrefix = "share",
            adAfterIndex = 3
        )
        adapter?.submitList(items)
        // Visibility follows the templates, not the mapped items, so an empty template list hides
        // both the heading and the list whatever the mapper returned.
        binding.tvYouMayLike.visibility = if (templates.isEmpty()) View.GONE else View.VISIBLE
        binding.rvRecommended.visibility = if (templates.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so the observer stops at onDestroyView and a new one is
        // added each time the view is recreated.
        viewModel.recommendedTemplates.observe(viewLifecycleOwner) { templates -> showRecommended(templates) }
    }
}
