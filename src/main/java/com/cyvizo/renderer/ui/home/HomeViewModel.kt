package com.cyvizo.renderer.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.impression.TemplateRanker
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.config.RemoteConfigManager
import com.cyvizo.renderer.data.model.Category
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.data.repository.TemplateRepository
import com.cyvizo.renderer.ui.common.LikeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Drives the home feed: category tabs, a paged template list per tab, and a Saved tab filtered
 * locally from liked ids.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: TemplateRepository,
    private val likeManager: LikeManager,
    private val crashReporter: CrashReporter,
    private val analyticsManager: AnalyticsManager,
    private val remoteConfig: RemoteConfigManager,
    private val feedRanker: TemplateRanker
) : ViewModel() {

    /**
     * Fresh means replace the shown list and Append means add to its end, so the UI can add a page
     * without rebinding everything. templates always carries the whole list.
     */
    private val _feedUpdate = MutableLiveData<HomeUiEvent>()
    val feedUpdate: LiveData<HomeUiEvent> = _feedUpdate

    // Holds the current visible template list
    private val _templates = MutableLiveData<List<Template>>(emptyList())
    val templates: LiveData<List<Template>> = _templates

    private val _categories = MutableLiveData<List<String>>(DEFAULT_CATEGORIES)
    val categories: LiveData<List<String>> = _categories

    private val _selectedCategoryIndex = MutableLiveData(0)
    val selectedCategoryIndex: LiveData<Int> = _selectedCategoryIndex

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    /**
     * Null is the "For you" feed, fetched with getTemplates and PAGE_SIZE. Any other value is
     * fetched by category slug.
     */
    private var selectedCategorySlug: String? = null
    private var isSavedFilter = false

    private var apiCategories: List<Category> = emptyList()
    private var allFetchedTemplates = mutableListOf<Template>()

    // Per-category pagination state so each tab remembers where it left off
    private val categoryStates = mutableMapOf<String?, CategoryState>()
    /**
     * Allows only one loadMoreTemplates at a time. It is reset on every exit path, including
     * cancellation.
     */
    private val isLoadingMoreGuard = AtomicBoolean(false)

    /**
     * Both calls launch coroutines, so the category and first-page requests run side by side.
     */
    init {
        loadCategories()
        loadTemplates()
    }

    private fun loadCategories() {
        viewModelScope.launch {
            try {
                val fetchedCategories = repository.getCategories()
                // An empty response keeps DEFAULT_CATEGORIES.
                if (fetchedCategories.isNotEmpty()) {
                    apiCategories = fetchedCategories
                    // "For you" and "Saved" always sit at positions 0 and 1. The API's own "For
                    // You" entry and categories with zero templates are dropped. Example: [For
                    // You, Love(12), News(0)] becomes [For you, Saved, Love].
                    val displayNames = mutableListOf("For you", "Saved")
                    displayNames.addAll(
                        fetchedCategories
                            .filter { !it.name.equals("For You", ignoreCase = true) && it.templateCount > 0 }
                            .map { it.name }
                    )
                    _categories.value = displayNames
                }
            } catch (e: Exception) {
                // Keep default English categories on failure
            }
        }
    }

    fun loadTemplates(forceRefresh: Boolean = false) {
        if (isSavedFilter) {
            loadSavedTemplates()
            return
        }

        // The saved tab has already returned above, so the key here is the slug, or null for "For
        // you".
        val catKey = getCategoryKey()
        val state = categoryStates[catKey]

        // Instant display: show cached data for this category tab
        if (!forceRefresh && state != null && state.templates.isNotEmpty()) {
            _feedUpdate.value = Fresh(state.templates)
            _templates.value = state.templates
            _isLoading.value = false
            return
        }

        _isLoading.value = true
        _error.value = null

        viewModelScope.launch {
            try {
                // Page 1 replaces the tab's state, so its ids, page number and hasMorePages start
                // over.
                val result = fetchPage(1)
                result.fold(
                    onSuccess = { templatePage ->
                        val freshTemplates = templatePage.data

                        // Save to per-category cache for instant tab switching
                        val freshState = CategoryState()
                        freshState.templates.addAll(freshTemplates)
                        freshState.displayedIds.addAll(freshTemplates.map { it.id })
                        freshState.currentPage = templatePage.currentPage
                        freshState.hasMorePages = templatePage.hasMorePages
                        categoryStates[catKey] = freshState

                        _feedUpdate.value = Fresh(freshTemplates)
                        _templates.value = freshTemplates
                        _isLoading.value = false

                        val pinnedIds = if (remoteConfig.isCloudRankingEnabled)
                            remoteConfig.pinnedTemplateIds.toSet() else emptySet()
                        feedRanker.refreshCacheIfStale(freshTemplates, pinnedIds)
                    },
                    onFailure = { exception ->
                        crashReporter.recordException(exception)
                        crashReporter.log("Template load failed: ${exception.message}")
                        if (_templates.value.isNullOrEmpty()) {
                            // This is set only when nothing is showing, so a failed refresh leaves
                            // the current list visible.
                            _error.value = "Network error: ${exception.message}"
                        }
                        _isLoading.value = false
                    }
                )
            } catch (e: Exception) {
                // This also catches exceptions thrown inside the fold callbacks, for example from
                // the ranker.
                _isLoading.value = false
                _error.value = "Unexpected error: ${e.message}"
            }
        }
    }

    fun loadMoreTemplates() {
        if (isSavedFilter) return
        // A second call while one is running returns here without fetching.
        if (!isLoadingMoreGuard.compareAndSet(false, true)) return

        val catKey = getCategoryKey()
        // No page has loaded for this tab yet, so there is nothing to continue from.
        val state = categoryStates[catKey] ?: run {
            isLoadingMoreGuard.set(false)
            return
        }
        if (!state.hasMorePages) {
            isLoadingMoreGuard.set(false)
            return
        }
        _isLoadingMore.value = true
        viewModelScope.launch {
            try {
                // state is the tab's object captured at call time, so the page is added to the tab
                // that asked for it.
                val result = fetchPage(state.currentPage + 1)
                result.fold(
                    onSuccess = { templatePage ->
                        val moreTemplates = templatePage.data
                        val newTemplates = moreTemplates.filter { it.id !in state.displayedIds }
                        if (newTemplates.isNotEmpty()) {
                            // Templates already shown are dropped by id. If every item was a
                            // duplicate, currentPage and hasMorePages stay unchanged. Example: ids
                            // [a, b, c] with a already shown emit Append([b, c]).
                            state.displayedIds.addAll(newTemplates.map { it.id })
                            state.templates.addAll(newTemplates)
                            state.currentPage = templatePage.currentPage
                            state.hasMorePages = templatePage.hasMorePages
                            _feedUpdate.value = Append(newTemplates)
                            _templates.value = state.templates
                        }
                        _isLoadingMore.value = false
                        isLoadingMoreGuard.set(false)
                    },
                    onFailure = {
                        _isLoadingMore.value = false
                        isLoadingMoreGuard.set(false)
                    }
                )
            } catch (_: CancellationException) {
                // The guard is cleared before rethrowing, so a cancelled load cannot block later
                // ones.
                isLoadingMoreGuard.set(false)
                throw CancellationException()
            } catch (e: Exception) {
                _isLoadingMore.value = false
                isLoadingMoreGuard.set(false)
            }
        }
    }

    private suspend fun fetchPage(page: Int): Result<com.cyvizo.renderer.data.model.TemplatePage> {
        return if (selectedCategorySlug != null) {
            // selectedCategorySlug is a mutable property, so no smart cast applies after the null
            // check.
            repository.getTemplatesByCategory(selectedCategorySlug!!, page)
        } else {
            repository.getTemplates(page, PAGE_SIZE)
        }
    }

    fun selectCategory(index: Int) {
        // Tapping the tab that is already selected does nothing.
        if (_selectedCategoryIndex.value == index) return
        _selectedCategoryIndex.value = index
        val categoryName = _categories.value?.getOrNull(index)
        // Saved is recognised by its display name.
        isSavedFilter = categoryName == "Saved"

        // Index 0 is "For you" in both the default and the fetched lists.
        if (index == 0 || categoryName == "For you") {
            selectedCategorySlug = null
        } else if (!isSavedFilter) {
            val category = apiCategories.firstOrNull { it.name.equals(categoryName, ignoreCase = true) }
            // A name with no API match, such as a default name before categories load, gives a
            // null slug. That loads and caches the "For you" feed under this tab.
            selectedCategorySlug = category?.slug
        }
        loadTemplates()
    }

    /**
     * This runs synchronously with no paging. It filters already fetched templates by the liked
     * ids.
     */
    private fun loadSavedTemplates() {
        _isLoading.value = true
        _error.value = null
        val likedIds = likeManager.getLikedIds()
        val saved = allFetchedTemplates.filter { it.id in likedIds }
        _feedUpdate.value = Fresh(saved)
        _templates.value = saved
        _isLoading.value = false
    }

    fun refresh() {
        // This skips the cached tab data and refetches page 1.
        loadTemplates(forceRefresh = true)
    }

    /**
     * Saved uses its own key, apart from slugs and null.
     */
    private fun getCategoryKey(): String? = if (isSavedFilter) "_saved" else selectedCategorySlug

    companion object {
        private const val PAGE_SIZE = 20
        private const val SAVED_TAB = "Saved"
        private val DEFAULT_CATEGORIES = listOf(
            "For you", "Saved", "New", "Love", "Reels", "Family", "Birthday", "Festival", "Attitude", "Trending"
        )
    }
}
