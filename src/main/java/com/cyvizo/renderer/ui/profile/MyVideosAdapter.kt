/*
 * Shows a list of VideoItem rows, each with a name, a thumbnail read through the content resolver
 * and a delete icon. ListAdapter compares each submitted list with the previous one using the
 * callback below, then onCreateViewHolder inflates rows and onBindViewHolder fills them through
 * MyVideoViewHolder.bind. Taps on a row and on its delete icon go back through the two constructor
 * callbacks, so the adapter changes no data itself.
 */
package com.cyvizo.renderer.ui.profile

import android.os.Build
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyvizo.renderer.databinding.ItemMyVideoBinding

class MyVideosAdapter(
    @JvmField internal val onItemClick: (VideoItem) -> Unit,
    @JvmField internal val onDeleteClick: (VideoItem) -> Unit
) : ListAdapter<VideoItem, MyVideosAdapter.MyVideoViewHolder>(object : DiffUtil.ItemCallback<VideoItem>() {
    /**
     * Rows are identified by content URI, and areContentsTheSame then decides whether a matched
     * row is bound again.
     */
    override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean = oldItem.uri == newItem.uri

    override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVideoViewHolder {
        val binding = ItemMyVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyVideoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MyVideoViewHolder(private val binding: ItemMyVideoBinding) : 
        RecyclerView.ViewHolder(binding.root) {

        fun bind(video: VideoItem) {
            binding.tvVideoName.text = video.name
            
            // Load thumbnail
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val thumbnail = binding.root.context.contentResolver.loadThumbnail(
                        video.uri, Size(320, 568), null
                    )
                    binding.ivThumbnail.setImageBitmap(thumbnail)
                } else {
                    // Clearing matters because holders are recycled: without it a row would keep
                    // the thumbnail of the video it showed before.
                    binding.ivThumbnail.setImageDrawable(null)
                }
            } catch (e: Exception) {
                binding.ivThumbnail.setImageDrawable(null)
            }

            binding.root.setOnClickListener { onItemClick(video) }
            binding.ivDelete.setOnClickListener { onDeleteClick(video) }
        }
    }
}
