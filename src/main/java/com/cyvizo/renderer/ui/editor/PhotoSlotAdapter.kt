/*
 * Shows one image slot per photo URI string in a RecyclerView and reports taps by position.
 * onCreateViewHolder inflates the slot layout into a PhotoSlotViewHolder, and onBindViewHolder
 * loads that slot's image with Coil and wires its click.
 */
package com.cyvizo.renderer.ui.editor

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cyvizo.renderer.R
import com.cyvizo.renderer.databinding.ItemPhotoSlotBinding

class PhotoSlotAdapter(
    val photoUris: List<String>,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<PhotoSlotViewHolder>() {

    override fun getItemCount() = photoUris.size

    override fun onBindViewHolder(holder: PhotoSlotViewHolder, position: Int) {
        with(holder) {
            val uri = photoUris[position]
            // The same placeholder shows while loading and when loading fails, so a bad URI still
            // leaves a visible slot.
            binding.ivPhotoSlot.load(Uri.parse(uri)) {
                crossfade(true)
                error(R.drawable.ic_image_placeholder)
                placeholder(R.drawable.ic_image_placeholder)
            }
            // The listener receives the position this holder was bound at, which is the index into
            // photoUris.
            binding.root.setOnClickListener { listener(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSlotViewHolder {
        val binding = ItemPhotoSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoSlotViewHolder(this, binding)
    }
}
