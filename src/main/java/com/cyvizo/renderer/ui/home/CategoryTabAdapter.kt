/*
 * Shows category names as a row of tabs, giving the tab at selectedPosition the selected
 * background, white bold text and every other tab the unselected background with grey normal text.
 * The caller supplies items and selectedPosition, and each CategoryTabViewHolder is handed the
 * adapter itself.
 */
package com.cyvizo.renderer.ui.home

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvizo.renderer.R
import com.cyvizo.renderer.databinding.ItemCategoryTabBinding

class CategoryTabAdapter(
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<CategoryTabViewHolder>() {

    var items = emptyList<String>()
    /**
     * A plain var, so changing it restyles nothing on screen until the caller notifies the adapter
     * about the old and the new position.
     */
    var selectedPosition = 0

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTabViewHolder {
        val binding = ItemCategoryTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryTabViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: CategoryTabViewHolder, position: Int) {
        val name = items[position]
        val isSelected = position == selectedPosition
        with(holder.binding) {
            tvCategory.text = name
            if (isSelected) {
                tvCategory.setBackgroundResource(R.drawable.bg_category_tab_selected)
                tvCategory.setTextColor(0xFFFFFFFF.toInt())
                tvCategory.setTypeface(null, Typeface.BOLD)
            } else {
                tvCategory.setBackgroundResource(R.drawable.bg_category_tab_unselected)
                tvCategory.setTextColor(0xFFAAAAAA.toInt())
                tvCategory.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
