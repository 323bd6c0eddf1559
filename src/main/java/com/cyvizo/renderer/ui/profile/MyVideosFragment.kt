/*
 * Lists the app's exported videos in a two-column grid and lets the user play or delete one.
 * MyVideosViewModel owns the data. Three observers route its videos, its empty flag and the delete
 * outcome through the companion's static handlers. Tapping an item opens a chooser with read
 * permission on the video's uri. The action icon opens a confirm dialog whose Delete button is
 * handled by TermsOrVideosClickListener, and the deletion itself runs in the view model.
 */
package com.cyvizo.renderer.ui.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentMyVideosBinding
import com.cyvizo.renderer.ui.common.TermsOrVideosClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The user's exported videos: tap to play, the action icon to delete after confirming.
 */
@AndroidEntryPoint
class MyVideosFragment : Hilt_MyVideosFragment() {

    companion object {
        @JvmStatic
        fun openVideo(fragment: MyVideosFragment, uri: Uri): Any = fragment.openVideo(uri)

        @JvmStatic
        fun onVideoActionClick(fragment: MyVideosFragment, video: VideoItem): Any = fragment.confirmDelete(video)

        @JvmStatic
        fun onVideosLoaded(fragment: MyVideosFragment, videos: List<VideoItem>): Any = fragment.adapter.submitList(videos)

        @JvmStatic
        fun onLoadingChanged(fragment: MyVideosFragment, isEmpty: Boolean): Any {
            // This toggles only the empty layout; the grid's visibility is left unchanged.
            fragment.binding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            return Unit
        }

        @JvmStatic
        fun onDeleteResult(fragment: MyVideosFragment, deleted: Boolean?): Any {
            // Only false shows the toast. Null, which is the reset state, and true show nothing.
            if (deleted == false) {
                Toast.makeText(fragment.requireContext(), "Couldn't delete the video", Toast.LENGTH_SHORT).show()
            }
            return Unit
        }

        @JvmStatic
        fun onDeleteConfirmClick(fragment: MyVideosFragment, video: VideoItem, dialog: DialogInterface, which: Int) {
            // The dialog is dismissed first; the outcome returns later through deleteResult.
            dialog.dismiss()
            fragment.viewModel.deleteVideo(video)
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var _binding: FragmentMyVideosBinding? = null
    /**
     * This is internal so the companion handlers can reach it. It throws outside the view's
     * lifetime.
     */
    internal val binding get() = _binding!!

    internal val viewModel: MyVideosViewModel by viewModels()
    /**
     * The adapter is created with the fragment, not the view, so it outlives each view. That is
     * why onDestroyView detaches it from the RecyclerView.
     */
    internal val adapter = MyVideosAdapter({ openVideo(it.uri) }, { confirmDelete(it) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.rvVideos.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvVideos.adapter = adapter
        // viewLifecycleOwner drops these observers at onDestroyView, so a new view registers fresh
        // ones without duplicates.
        viewModel.videos.observe(viewLifecycleOwner) { onVideosLoaded(this, it) }
        viewModel.isEmpty.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }
        viewModel.deleteResult.observe(viewLifecycleOwner) { onDeleteResult(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // The event is logged on every resume, including returns from the player.
        analyticsManager.logEvent("screen_view", mapOf("screen_name" to "MyVideos", "screen_class" to "MyVideosFragment"))
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is cleared. The adapter lives on with the
        // fragment, and leaving it attached would keep the old RecyclerView referenced.
        binding.rvVideos.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun openVideo(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "video/*")
            // The grant lets the chosen player read the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Play video"))
    }

    private fun confirmDelete(video: VideoItem) {
        AlertDialog.Builder(requireContext(), 2132017889)
            .setTitle("Delete video?")
            .setMessage("\"${video.name}\" will be removed from your gallery.")
            .setPositiveButton("Delete", TermsOrVideosClickListener(this, 1, video))
            .setNegativeButton("Cancel", null)
            .show()
    }
}
