/*
 * Shows the home screen: horizontal category tabs above a two-column staggered grid of feed items,
 * with taps routed to the detail, profile and search screens. onViewCreated sets up the views in a
 * fixed order and then observes the view model's LiveData. Each feed update either replaces or
 * extends accumulatedFeedItems, which is copied into the adapter and then drives updateVisibility.
 * The loading state, the error and whether any template is present together pick which of the
 * loader, error layout, empty text and refresh container are shown. The binding and the impression
 * tracker exist only between onCreateView and onDestroyView, and the companion functions forward
 * static calls to the fragment's private handlers.
 */
package com.cyvizo.renderer.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvizo.renderer.R
import com.cyvizo.renderer.ads.FeedItemMapper
import com.cyvizo.renderer.ads.NativeAdLoader
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.data.model.FeedItem
import com.cyvizo.renderer.databinding.FragmentHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.feed.impression.ImpressionTracker
import app.feed.impression.ScrollHandler
import app.feed.impression.InteractionLogger
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so only
     * view-lifecycle code may touch it.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the feed state survives view recreation while the views are
     * rebuilt.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Hilt fills the injected fields when the fragment attaches, before onViewCreated uses them.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var interactionLogger: InteractionLogger

    @Inject
    lateinit var nativeAdLoader: NativeAdLoader

    private lateinit var feedAdapter: FeedAdapter
    private lateinit var categoryTabAdapter: CategoryTabAdapter

    /**
     * Holds every page received since the last fresh load, together with the mapped non-template
     * items, and is the source for both the adapter and the hasTemplates check.
     */
    private val accumulatedFeedItems = mutableListOf<FeedItem>()

    private var impressionTracker: ImpressionTracker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAdLoader.preloadAds()
        setupCategoryTabs()
        setupTemplateGrid()
        setupClickListeners()
        setupSwipeRefresh()
        observeViewModel()
    }

    override fun onResume() {
        // Logged on every resume, including a return from the detail screen, not just the first
        // display.
        super.onResume()
        analyticsManager.logEvent(
            "screen_view",
            mapOf(
                "screen_name" to "Home",
                "screen_class" to "HomeFragment"
            )
        )
    }

    override fun onDestroyView() {
        // The tracker is torn down first because it holds the RecyclerView from the binding, and
        // any pending posted checks must not run against a destroyed view.
        impressionTracker?.let { tracker ->
            tracker.recyclerView.removeOnScrollListener(tracker.scrollListener)
            tracker.handler.removeCallbacksAndMessages(null)
        }
        impressionTracker = null
        // Detaching the adapters lets each RecyclerView release its adapter before the binding is
        // dropped.
        binding.rvTemplates.adapter = null
        binding.rvCategories.adapter = null
        super.onDestroyView()
        _binding = null
    }

    // Navigation can throw if it is triggered while the fragment is not in a valid state
    private inline fun navigateSafely(navigationAction: () -> Unit) {
        try {
            // Both exceptions are swallowed, so a failed navigation simply leaves the user on this
            // screen with no message.
            navigationAction()
        } catch (_: IllegalStateException) {
        } catch (_: IllegalArgumentException) {
        }
    }

    // =========================================================================
    // Setup Methods
    // =========================================================================

    private fun setupCategoryTabs() {
        // A tab tap only informs the view model, and the highlight moves only when
        // selectedCategoryIndex emits back into onSelectedCategoryChanged.
        categoryTabAdapter = CategoryTabAdapter { index ->
            viewModel.selectCategory(index)
        }

        binding.rvCategories.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = categoryTabAdapter
            setHasFixedSize(false)
        }
    }

    private fun setupTemplateGrid() {
        feedAdapter = FeedAdapter { template ->
            onTemplateClicked(template)
        }

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        ).apply {
            // No gap handling, so items don't move between spans
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }

        binding.rvTemplates.apply {
            layoutManager = staggeredGridLayoutManager
            adapter = feedAdapter
            setHasFixedSize(false)

            // Paging trigger
            addOnScrollListener(ScrollHandler(2, this@HomeFragment))
        }

        // The lookup turns an adapter position into its feed item and returns null for positions
        // outside the current list.
        val tracker = ImpressionTracker(binding.rvTemplates, interactionLogger) { position ->
            feedAdapter.currentList.getOrNull(position)
        }
        impressionTracker = tracker
        tracker.recyclerView.addOnScrollListener(tracker.scrollListener)
        // The first check runs after 500 ms, so items visible on the first layout are seen before
        // any scrolling. updateRunnable is posted for 2000 ms.
        tracker.handler.postDelayed(tracker.updateRunnable, 2000L)
        tracker.handler.postDelayed({ tracker.logVisibleImpressions() }, 500L)
    }

    private fun setupClickListeners() {
        binding.ivProfile.setOnClickListener(HomeFragmentClickListener(this, 0))
        binding.cvSearchBar.setOnClickListener(HomeFragmentClickListener(this, 1))
        binding.tvRetry.setOnClickListener(HomeFragmentClickListener(this, 2))
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.apply {
            setColorSchemeColors(
                resources.getColor(android.R.color.holo_orange_dark, null)
            )
            setProgressBackgroundColorSchemeColor(0xFF1A1A1A.toInt())
            setOnRefreshListener {
                // The spinner started by the gesture stays on until isLoading emits false in
                // onLoadingChanged.
                viewModel.refresh()
            }
        }
    }

    // =========================================================================
    // ViewModel Observation
    // =========================================================================

    private fun observeViewModel() {
        viewModel.feedUpdate.observe(viewLifecycleOwner) { update ->
            onHomeEvent(update)
        }

        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            onCategoriesLoaded(categories)
        }

        viewModel.selectedCategoryIndex.observe(viewLifecycleOwner) { index ->
            onSelectedCategoryChanged(index)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        // The emitted value is ignored, and updateVisibility reads the error from the view model
        // itself.
        viewModel.error.observe(viewLifecycleOwner) {
            updateVisibility()
        }
    }

    // =========================================================================
    // UI State Visibility
    // =========================================================================

    private fun updateVisibility() {
        // A null loading value counts as not loading.
        val isLoading = viewModel.isLoading.value == true
        val hasTemplates = accumulatedFeedItems.any { it is FeedItem.TemplateItem }
        val error = viewModel.error.value

        // Don't show the full loader while pull-to-refresh is active
        binding.progressBar.visibility = if (isLoading && !hasTemplates && !binding.swipeRefresh.isRefreshing) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // For example, with an error set, loading false and no template items, the error layout
        // shows and tvEmpty stays hidden. Once any template is present, the error is never shown
        // in full screen.
        binding.layoutError.visibility = if (error != null && !hasTemplates && !isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (error != null) {
            binding.tvError.text = error
        }

        binding.tvEmpty.visibility = if (!isLoading && !hasTemplates && error == null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The list stays visible during a refresh even with no templates, so the refresh indicator
        // remains on screen.
        binding.swipeRefresh.visibility = if (hasTemplates || binding.swipeRefresh.isRefreshing) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onTemplateClicked(template: com.cyvizo.renderer.data.model.Template) {
        // Navigate to detail screen for the tapped template
        navigateSafely {
            // Collect neighbouring template IDs for prev/next swiping
            val allTemplates = viewModel.templates.value ?: emptyList()
            // A template missing from the view model's list gives -1, which is clamped to 0.
            val startIndex = allTemplates.indexOfFirst { it.id == template.id }.coerceAtLeast(0)
            val prevCount = 5
            val nextCount = 15
            val prevStart = (startIndex - prevCount).coerceAtLeast(0)
            // With 30 templates and a tap at index 20, the window runs from 15 to 30 (35 capped),
            // which is 15 ids. With a tap at index 3, it runs from 0 to 18.
            val nextEndExclusive = (startIndex + nextCount).coerceAtMost(allTemplates.size)
            val neighborWindow = allTemplates.subList(prevStart, nextEndExclusive)
            val swipeIds = neighborWindow.map { it.id }.toTypedArray()
            // startIndex relative to the window so the detail screen starts on the tapped template
            val relativeStart = (startIndex - prevStart).coerceAtLeast(0)
            val action = HomeFragmentDirections.actionHomeToDetail(template.id, swipeIds, relativeStart)
            findNavController().navigate(action)
        }
    }

    private fun onHomeEvent(update: HomeUiEvent) {
        when (update) {
            is FeedUpdate.FreshTemplates -> {
                // A fresh load drops all earlier pages and forgets the logged template ids, so
                // impressions are logged again for the new feed.
                accumulatedFeedItems.clear()
                impressionTracker?.loggedTemplateIds?.clear()
                val newItems = FeedItemMapper.mapWithAds(
                    update.templates,
                    nativeAdLoader,
                    "home"
                )
                accumulatedFeedItems.addAll(newItems)
            }
            is FeedUpdate.AppendTemplates -> {
                // Appended pages are mapped with the "home_more" tag instead of "home" and are
                // added after the existing items.
                val newItems = FeedItemMapper.mapWithAds(
                    update.templates,
                    nativeAdLoader,
                    "home_more"
                )
                accumulatedFeedItems.addAll(newItems)
            }
        }
        // A new copy is submitted each time, so later additions to accumulatedFeedItems do not
        // alter the list the adapter already holds.
        feedAdapter.submitList(accumulatedFeedItems.toList())

        updateVisibility()
    }

    private fun onCategoriesLoaded(categories: List<String>) {
        categoryTabAdapter.items = categories
        // The whole tab list is rebound, because the new categories may differ in count and
        // content.
        categoryTabAdapter.notifyDataSetChanged()
    }

    private fun onSelectedCategoryChanged(index: Int) {
        val previousIndex = categoryTabAdapter.selectedPosition
        // Only the old and new tabs are redrawn, and only when the index really changed, while the
        // scroll below runs on every emission.
        if (index != previousIndex) {
            categoryTabAdapter.selectedPosition = index
            categoryTabAdapter.notifyItemChanged(previousIndex)
            categoryTabAdapter.notifyItemChanged(index)
        }
        // Scroll to the selected category
        binding.rvCategories.smoothScrollToPosition(index)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // This only switches the refresh indicator off; the swipe gesture is what switches it on.
        if (!isLoading) {
            binding.swipeRefresh.isRefreshing = false
        }
        updateVisibility()
    }

    /**
     * Static entry points that take the fragment explicitly and call its handlers; the Any return
     * type just wraps whatever the target returns.
     */
    companion object {
        @JvmStatic fun onTemplateClicked(fragment: HomeFragment, template: com.cyvizo.renderer.data.model.Template): Any = fragment.onTemplateClicked(template)
        @JvmStatic fun onTabPositionSelected(fragment: HomeFragment, index: Int): Any = fragment.viewModel.selectCategory(index)
        @JvmStatic fun onHomeEvent(fragment: HomeFragment, update: HomeUiEvent): Any = fragment.onHomeEvent(update)
        @JvmStatic fun onCategoriesLoaded(fragment: HomeFragment, categories: List<String>): Any = fragment.onCategoriesLoaded(categories)
        @JvmStatic fun onSelectedCategoryChanged(fragment: HomeFragment, index: Int): Any = fragment.onSelectedCategoryChanged(index)
        @JvmStatic fun onLoadingChanged(fragment: HomeFragment, isLoading: Boolean): Any = fragment.onLoadingChanged(isLoading)
        /**
         * The error argument is unused, because updateVisibility reads the current error from the
         * view model.
         */
        @JvmStatic fun onErrorChanged(fragment: HomeFragment, error: String?): Any = fragment.updateVisibility()
        @JvmStatic fun feedItemAt(fragment: HomeFragment, position: Int): Any? = fragment.feedAdapter.currentList.getOrNull(position)
        /**
         * Profile and search navigation also go through navigateSafely, so invalid-state failures
         * are ignored here as well.
         */
        @JvmStatic fun onProfileClick(fragment: HomeFragment, view: View) = fragment.run {
            navigateSafely { findNavController().navigate(R.id.action_home_to_profile) }
        }
        @JvmStatic fun onSearchBarClick(fragment: HomeFragment, view: View) = fragment.run {
            analyticsManager.logEvent("search_initiated")
            navigateSafely { findNavController().navigate(R.id.action_home_to_search) }
        }
        @JvmStatic fun onRetryClick(fragment: HomeFragment, view: View) = fragment.run {
            viewModel.refresh()
        }
    }
}
