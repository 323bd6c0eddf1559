/*
 * Shows each string in terms as one row of the hot-search list, inflating a fresh row binding per
 * holder and passing the holder both this adapter and that binding.
 */
package com.cyvizo.renderer.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvizo.renderer.databinding.ItemHotSearchBinding

public class HotSearchAdapter(
  public val listener: (String) -> Unit,
) : RecyclerView.Adapter<HotSearchViewHolder>() {
  public var terms: List<String> = emptyList()

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotSearchViewHolder {
    val binding = ItemHotSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return HotSearchViewHolder(this, binding)
  }

  public override fun onBindViewHolder(holder: HotSearchViewHolder, position: Int) {
    // position indexes terms directly, so terms must still hold getItemCount() entries when a row
    // binds.
    val term = terms[position]
    holder.binding.tvHotSearch.text = term
  }

  public override fun getItemCount(): Int = terms.size
}
