/*
 * Runs the search screen. A horizontal hot-search list sits over a two-column staggered grid of
 * results, and FeedItemMapper mixes native ads into those results. onViewCreated builds the
 * adapters first and only then observes the view model. Tapping a hot term fills the input and
 * calls searchImmediately, while typed text goes to SearchTextWatcher. Three flag LiveData plus
 * the result list feed updateVisibility, which recomputes every section's visibility at once.
 * Navigation calls go through navigateSafely, and the companion exposes the private handlers as
 * static forwarders.
 */
package com.cyvizo.renderer.ui.search

import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.ads.FeedItemMapper
import com.cyvizo.renderer.ads.NativeAdLoader
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentSearchBinding
import com.cyvizo.renderer.ui.home.FeedAdapter
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import javax.inject.Inject

/**
 * Search screen.
 * Contains: Search input, Hot Search, Search Results
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * delayed callbacks must check _binding.
     */
    private var _binding: FragmentSearchBinding? = null
    internal val binding get() = _binding!!

    val viewModel: SearchViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var nativeAdLoader: NativeAdLoader

    private lateinit var hotSearchAdapter: HotSearchAdapter
    private lateinit var feedAdapter: FeedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preloading runs before any results arrive and are mapped with ads.
        nativeAdLoader.preloadAds()

        setupHotSearch()
        setupSearchResults()
        setupSearchInput()
        setupClickListeners()
        // Stays last because the observers use the lateinit adapters created by the setup calls
        // above.
        observeViewModel()

        // Auto-focus search input and show keyboard
        binding.etSearch.requestFocus()
        binding.etSearch.postDelayed({
            // The view can be destroyed during the 200 ms delay, so this guard keeps the later
            // binding access from throwing.
            if (!isAdded || _binding == null) return@postDelayed
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent(
            "screen_view",
            mapOf("screen_name" to "Search", "screen_class" to "SearchFragment")
        )
    }

    override fun onDestroyView() {
        // Detach adapters
        binding.rvSearchResults.adapter = null
        binding.rvHotSearch.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun setupHotSearch() {
        hotSearchAdapter = HotSearchAdapter { term ->
            onHotSearchTermClicked(term)
        }

        binding.rvHotSearch.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = hotSearchAdapter
            setHasFixedSize(false)
        }
    }

    private fun setupSearchResults() {
        feedAdapter = FeedAdapter { template ->
            onTemplateClicked(template)
        }


        binding.rvSearchResults.apply {
            // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
            // columns to fill gaps.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
            adapter = feedAdapter
            // Tells RecyclerView its own size does not change when the adapter's contents change.
            setHasFixedSize(true)
        }
    }

    private fun setupSearchInput() {
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Handle keyboard search action
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun setupClickListeners() {
        binding.tvCancel.setOnClickListener {
            // Hides the keyboard first, while the input still has a window token.
            hideKeyboard()
            navigateSafely(
                    action = {
            findNavController().navigateUp()
                    }
                )
        }
    }

    private fun observeViewModel() {
        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            onSearchResults(results)
        }

        viewModel.hotSearchTerms.observe(viewLifecycleOwner) { terms ->
            onHotSearchTerms(terms)
        }

        // The three flag observers ignore their value and recompute from all current values, so
        // the outcome does not depend on which LiveData changed last.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            updateVisibility()
        }

        viewModel.hasSearched.observe(viewLifecycleOwner) { hasSearched ->
            updateVisibility()
        }

        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        // Values not yet emitted count as false or an empty list.
        val isLoading = viewModel.isLoading.value ?: false
        val hasSearched = viewModel.hasSearched.value ?: false
        val isEmpty = viewModel.isEmpty.value ?: false
        val results = viewModel.searchResults.value ?: emptyList()

        // Hot Search: visible when NOT searched yet
        binding.tvHotSearchHeader.visibility = if (!hasSearched) View.VISIBLE else View.GONE
        // Example: after a search with no results, where hasSearched=true, isLoading=false,
        // isEmpty=true and results are empty, only tvEmpty shows. While loading, only the progress
        // bar shows, plus hot search if nothing has been searched yet.
        binding.rvHotSearch.visibility = if (!hasSearched) View.VISIBLE else View.GONE

        // Loading indicator
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE

        // Results: visible when searched, has results, not loading
        binding.rvSearchResults.visibility = if (hasSearched && results.isNotEmpty() && !isLoading) View.VISIBLE else View.GONE

        // Empty: visible when searched but no results, not loading
        binding.tvEmpty.visibility = if (hasSearched && isEmpty && !isLoading) View.VISIBLE else View.GONE
    }

    private fun hideKeyboard() {
        // Returns without doing anything when the fragment is detached and has no context.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    // Navigation crash safety wrapper
    private inline fun navigateSafely(crossinline action: () -> Unit) {
        // Catches only IllegalStateException and IllegalArgumentException, which the Navigation
        // component throws for a missing controller or an action invalid from the current
        // destination; other exceptions still propagate.
        try {
            action()
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    private fun onTemplateClicked(template: Template) {
        // Opens the detail destination with the template's id.
        navigateSafely(
                action = {
                    val directions = SearchFragmentDirections.actionSearchToDetail(template.id)
                    findNavController().navigate(directions)
                }
            )
    }

    private fun onHotSearchTermClicked(term: String) {
        binding.etSearch.setText(term)
        // Moves the cursor to the end of the inserted term.
        binding.etSearch.setSelection(term.length)
        // Searches at once for a tapped term and does not wait on the typed-text path.
        viewModel.searchImmediately(term)
        hideKeyboard()
    }

    private fun onSearchResults(results: List<Template>) {
        // Submits the mapped list with ads, placed under the "search" placement prefix.
        feedAdapter.submitList(
            FeedItemMapper.mapWithAds(
                templates = results,
                nativeAdLoader = nativeAdLoader,
                placementPrefix = "search"
            )
        )
    }

    private fun onHotSearchTerms(terms: List<String>) {
        hotSearchAdapter.terms = terms
        // The adapter takes a plain list property, so every row is redrawn.
        hotSearchAdapter.notifyDataSetChanged()
    }

    /**
     * Static forwarders reach the private handlers from outside the class; their Any results carry
     * Unit, and the three flag forwarders drop their value and call updateVisibility.
     */
    companion object {
        @JvmStatic fun onTemplateClicked(fragment: SearchFragment, value: Template): Any = fragment.onTemplateClicked(value)
        @JvmStatic fun onHotSearchTermClicked(fragment: SearchFragment, value: String): Any = fragment.onHotSearchTermClicked(value)
        @JvmStatic fun onSearchResults(fragment: SearchFragment, value: List<Template>): Any = fragment.onSearchResults(value)
        @JvmStatic fun onHotSearchTerms(fragment: SearchFragment, value: List<String>): Any = fragment.onHotSearchTerms(value)
        @JvmStatic fun onLoadingChanged(fragment: SearchFragment, value: Boolean): Any = fragment.updateVisibility()
        @JvmStatic fun onHasSearchedChanged(fragment: SearchFragment, value: Boolean): Any = fragment.updateVisibility()
        @JvmStatic fun onEmptyChanged(fragment: SearchFragment, value: Boolean): Any = fragment.updateVisibility()
    }
}
