/*
 * Shows the selected URIs as a strip of thumbnails, each loaded by Coil with a gray placeholder,
 * and reports a remove tap as the row's index through onRemoveClick.
 */
package com.cyvizo.renderer.ui.picker

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.ListItemDiffCallback
import coil.load
import com.cyvizo.renderer.databinding.ItemSelectedPhotoBinding

/**
 * RecyclerView.Adapter for the strip of selected photos.
 */
class SelectedPhotoAdapter(val onRemoveClick: (Int) -> Unit) :
    ListAdapter<Uri, RecyclerView.ViewHolder>(ListItemDiffCallback<Uri>(2)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSelectedPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectedPhotoViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds SelectedPhotoViewHolder.
        val viewHolder = holder as SelectedPhotoViewHolder
        val uri = getItem(position)
        with(viewHolder) {
            binding.ivSelectedPhoto.load(uri) {
                placeholder(android.R.color.darker_gray)
                error(android.R.color.darker_gray)
            }
            // bindingAdapterPosition is read at click time, so the index stays right after earlier
            // rows are removed; during an update it can be RecyclerView.NO_POSITION.
            binding.btnRemove.setOnClickListener { adapter.onRemoveClick(bindingAdapterPosition) }
        }
    }
}
