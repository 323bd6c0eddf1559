/*
 * Feeds ViewPager2 one page fragment per id. Each fragment receives only its id through arguments,
 * which survive the fragment being recreated.
 */
package com.cyvizo.renderer.ui.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One [TemplatePageFragment] per template id, in the order given.
 */
class TemplatePagerAdapter(
    fragment: Fragment,
    private val templateIds: MutableList<String>
) : FragmentStateAdapter(fragment) {

    /**
     * The list is read live. Because it is mutable, the adapter must be notified after any change
     * to it.
     */
    override fun getItemCount(): Int = templateIds.size

    override fun createFragment(position: Int): Fragment = TemplatePageFragment().apply {
        arguments = bundleOf(TemplatePageFragment.ARG_TEMPLATE_ID to templateIds[position])
    }
}
