package com.cyvizo.renderer.ui.picker

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.ListItemDiffCallback
import coil.load
import com.cyvizo.renderer.databinding.ItemGalleryPhotoBinding

/**
 * RecyclerView.Adapter for the gallery photo grid.
 */
class GalleryPhotoAdapter(
    val onCameraClick: () -> Unit,
    val onPhotoClick: (Uri) -> Unit,
    private val selectionIndexOf: (Uri) -> Int
) : ListAdapter<GalleryCell, RecyclerView.ViewHolder>(ListItemDiffCallback<GalleryCell>(1)) {


    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so a new GalleryCell subtype won't compile until it gets a
        // view type here. The 0 and 1 values must match onCreateViewHolder.
        return when (getItem(position)) {
            is CameraCell -> 0
            is PhotoItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGalleryPhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        
        // Set item width to measuredWidth / 4 for 4-column grid
        val itemWidth = parent.measuredWidth / 4
        // Cells are square and sized by integer division, for example a 1080 px parent gives 270
        // px cells. Both view types share this layout.
        binding.root.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
        
        return when (viewType) {
            // Type 0 must map to PhotoGalleryViewHolder, or the cast in onBindViewHolder throws.
            0 -> PhotoGalleryViewHolder(this, binding)
            else -> PhotoGalleryCellHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled across positions, so each branch resets every visibility and click
        // listener it relies on.
        when (val item = getItem(position)) {
            is CameraCell -> {
                val emptyHolder = holder as PhotoGalleryViewHolder
                val binding = emptyHolder.binding
                
                // Hide photo image view, show camera icon
                binding.ivPhoto.visibility = View.GONE
                binding.ivCameraIcon.visibility = View.VISIBLE
                
                // Hide all selection indicators
                binding.selectionOverlay.visibility = View.GONE
                binding.tvBadge.visibility = View.GONE
                binding.circleOutline.visibility = View.GONE
                
                // Set click listener for camera
                binding.root.setOnClickListener { emptyHolder.adapter.onCameraClick() }
            }
            is PhotoItem -> {
                val cellHolder = holder as PhotoGalleryCellHolder
                val binding = cellHolder.binding
                
                // Show photo image view, hide camera icon
                binding.ivPhoto.visibility = View.VISIBLE
                binding.ivCameraIcon.visibility = View.GONE
                
                // Load image with Coil
                binding.ivPhoto.load(item.uri) {
                    placeholder(android.R.color.darker_gray)
                    error(android.R.color.darker_gray)
                }
                
                // Set selection state indicators
                val selectionIndex = cellHolder.adapter.selectionIndexOf(item.uri)
                // selectionIndexOf returns a 1-based position or -1, so any positive value means
                // selected. The badge shows that number, for example 3 for the third pick.
                val isSelected = selectionIndex > 0
                
                binding.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
                binding.tvBadge.visibility = if (isSelected) View.VISIBLE else View.GONE
                // The outline marks unselected cells, the inverse of the badge.
                binding.circleOutline.visibility = if (isSelected) View.GONE else View.VISIBLE
                
                // Set badge text when selected
                if (isSelected) {
                    binding.tvBadge.text = selectionIndex.toString()
                }
                
                // Set click listener for photo selection
                binding.root.setOnClickListener { cellHolder.adapter.onPhotoClick(item.uri) }
            }
        }
    }
}
