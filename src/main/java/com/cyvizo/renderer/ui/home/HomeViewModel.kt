/*
 * Drives the home screen: category tab names, the selected tab, the visible templates and the
 * loading and error flags, all published as LiveData. Each tab is keyed by its category slug, with
 * null for the default feed and "_saved" for Saved, and categoryStates keeps one CategoryState per
 * key so a revisited tab shows its cached templates at once. Network loads run in viewModelScope
 * through helper functions that receive this view model, and fetchPage picks the repository call
 * for the current slug. The Saved tab is built locally from liked ids and never paginates.
 */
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
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: TemplateRepository,
    private val likeManager: LikeManager,
    internal val crashReporter: CrashReporter,
    internal val analyticsManager: AnalyticsManager,
    internal val remoteConfig: RemoteConfigManager,
    internal val feedRanker: TemplateRanker
) : ViewModel() {

    internal val _feedUpdate = MutableLiveData<HomeUiEvent>()
    val feedUpdate: LiveData<HomeUiEvent> = _feedUpdate

    // Holds the current visible template list
    internal val _templates = MutableLiveData<List<Template>>(emptyList())
    val templates: LiveData<List<Template>> = _templates

    private val _categories = MutableLiveData<List<String>>(DEFAULT_CATEGORIES)
    val categories: LiveData<List<String>> = _categories

    private val _selectedCategoryIndex = MutableLiveData(0)
    val selectedCategoryIndex: LiveData<Int> = _selectedCategoryIndex

    internal val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    internal val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    internal val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    /**
     * Null means the default feed; the value is left as it was while Saved is selected.
     */
    internal var selectedCategorySlug: String? = null
    private var isSavedFilter = false

    private var apiCategories: List<Category> = emptyList()
    internal var allFetchedTemplates = mutableListOf<Template>()

    // Per-category pagination state so each tab remembers where it left off
    internal val categoryStates = mutableMapOf<String?, CategoryState>()
    /**
     * Lets only one load-more request start at a time: compareAndSet claims the flag, and every
     * early return below releases it so later calls are not blocked.
     */
    internal val isLoadingMoreGuard = AtomicBoolean(false)

    /**
     * Both loads start together, and because the first tab is selected with a null slug, the
     * default feed loads without waiting for the categories.
     */
    init {
        loadCategories()
        loadTemplates()
    }

    private fun loadCategories() {
        viewModelScope.launch {
            try {
                val fetchedCategories = repository.getCategories()
                // An empty or failed result keeps DEFAULT_CATEGORIES. For example, fetched For You
                // with 5, Love with 3 and Old with 0 templates yield the tabs For you, Saved and
                // Love.
                if (fetchedCategories.isNotEmpty()) {
                    apiCategories = fetchedCategories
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

        val catKey = getCategoryKey()
        val state = categoryStates[catKey]

        // Instant display: show cached data for this category tab
        if (!forceRefresh && state != null && state.templates.isNotEmpty()) {
            _feedUpdate.value = FeedUpdate.FreshTemplates(state.templates)
            _templates.value = state.templates
            _isLoading.value = false
            return
        }

        _isLoading.value = true
        _error.value = null

        viewModelScope.launch { loadTemplates(this@HomeViewModel, catKey) }
    }

    fun loadMoreTemplates() {
        if (isSavedFilter) return
        if (!isLoadingMoreGuard.compareAndSet(false, true)) return

        val catKey = getCategoryKey()
        val state = categoryStates[catKey] ?: run {
            isLoadingMoreGuard.set(false)
            return
        }
        if (!state.hasMorePages) {
            isLoadingMoreGuard.set(false)
            return
        }
        _isLoadingMore.value = true
        viewModelScope.launch { loadMoreTemplates(state, this@HomeViewModel) }
    }

    /**
     * With a slug, the category call receives only the page number; otherwise the default feed
     * asks for pages of PAGE_SIZE, which is 20 templates.
     */
    internal suspend fun fetchPage(page: Int): Pair<List<Template>, Boolean> {
        return if (selectedCategorySlug != null) {
            repository.getTemplatesByCategory(selectedCategorySlug!!, page)
        } else {
            repository.getTemplates(page, PAGE_SIZE)
        }
    }

    fun selectCategory(index: Int) {
        // Reselecting the current tab does nothing, so it neither refetches nor resets that tab's
        // state.
        if (_selectedCategoryIndex.value == index) return
        _selectedCategoryIndex.value = index
        val categoryName = _categories.value?.getOrNull(index)
        isSavedFilter = categoryName == "Saved"

        // A name that matches no API category leaves the slug null, so that tab loads the default
        // feed.
        if (index == 0 || categoryName == "For you") {
            selectedCategorySlug = null
        } else if (!isSavedFilter) {
            val category = apiCategories.firstOrNull { it.name.equals(categoryName, ignoreCase = true) }
            selectedCategorySlug = category?.slug
        }
        loadTemplates()
    }

    private fun loadSavedTemplates() {
        _isLoading.value = true
        _error.value = null
        val likedIds = likeManager.getLikedIds()
        // Saved holds only liked templates already present in allFetchedTemplates; a liked id with
        // no matching fetched template is dropped.
        val saved = allFetchedTemplates.filter { it.id in likedIds }
        _feedUpdate.value = FeedUpdate.FreshTemplates(saved)
        _templates.value = saved
        _isLoading.value = false
    }

    fun refresh() {
        loadTemplates(forceRefresh = true)
    }

    private fun getCategoryKey(): String? = if (isSavedFilter) "_saved" else selectedCategorySlug

    companion object {
        private const val PAGE_SIZE = 20
        private const val SAVED_TAB = "Saved"
        private val DEFAULT_CATEGORIES = listOf(
            "For you", "Saved", "New", "Love", "Reels", "Family", "Birthday", "Festival", "Attitude", "Trending"
        )
    }
}
