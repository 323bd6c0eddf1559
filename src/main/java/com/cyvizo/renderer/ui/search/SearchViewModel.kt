/*
 * Holds the search screen's state as LiveData: the query, the results, the hot terms and the
 * loading, searched and empty flags. Typed text goes through onSearchTextChanged, which cancels
 * any pending search and starts a new one after a half-second pause, while searchImmediately skips
 * that pause. Both paths share searchJob, so only the latest request keeps running. performSearch
 * sets the flags around one repository call.
 */
package com.cyvizo.renderer.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.data.repository.TemplateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
  private val repository: TemplateRepository,
  internal val crashReporter: CrashReporter,
  internal val analyticsManager: AnalyticsManager,
) : ViewModel() {
  private val _searchQuery: MutableLiveData<String> = MutableLiveData<String>("")

  public val searchQuery: LiveData<String> = _searchQuery

  private val _searchResults: MutableLiveData<List<Template>> = MutableLiveData<List<Template>>(emptyList())

  public val searchResults: LiveData<List<Template>> = _searchResults

  private val _hotSearchTerms: MutableLiveData<List<String>> =
      MutableLiveData<List<String>>(HOT_SEARCH_TERMS)

  public val hotSearchTerms: LiveData<List<String>> = _hotSearchTerms

  internal val _isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

  public val isLoading: LiveData<Boolean> = _isLoading

  private val _hasSearched: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

  public val hasSearched: LiveData<Boolean> = _hasSearched

  private val _isEmpty: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

  public val isEmpty: LiveData<Boolean> = _isEmpty

  private var searchJob: Job? = null

  public fun onSearchTextChanged(query: String) {
    _searchQuery.value = query
    // Cancelling first means a search still waiting on its delay for older text never runs.
    searchJob?.cancel()
    // Blank text, whitespace only included, resets every flag and clears the results without
    // calling the repository, so the screen returns to its starting state.
    if (query.isBlank()) {
      _searchResults.value = emptyList()
      _hasSearched.value = false
      _isEmpty.value = false
      _isLoading.value = false
      return
    }
    // Debounce typing before running the search
    searchJob = viewModelScope.launch {
      delay(DEBOUNCE_MS)
      performSearch(query)
    }
  }

  public fun searchImmediately(query: String) {
    _searchQuery.value = query
    searchJob?.cancel()
    // Tracked like a debounced search, so a later keystroke or a cleared query cancels it.
    searchJob = viewModelScope.launch {
      performSearch(query)
    }
  }

  /**
   * The LiveData values are assigned directly, so this must run on the main thread, which is where
   * viewModelScope launches.
   */
  suspend fun performSearch(query: String) {
    _isLoading.value = true
    _hasSearched.value = true
    _isEmpty.value = false
    try {
      // The repository returns a pair whose first element is the result list
      val results = repository.searchTemplates(query).first
      _searchResults.value = results
      // This flag is true only after a finished search found nothing; for example, a query that
      // returns zero templates leaves hasSearched and isEmpty both true.
      _isEmpty.value = results.isEmpty()
      analyticsManager.logEvent("search_query",
          mapOf("query" to query, "result_count" to results.size))
    } catch (e: kotlinx.coroutines.CancellationException) {
      // A search cancelled by newer text is no failure; the newer text decides what is shown.
      throw e
    } catch (e: Exception) {
      // Any other failure is reported and then shown as an empty result, the same as a search with
      // no matches.
      crashReporter.recordException("search failed", e)
      _searchResults.value = emptyList()
      _isEmpty.value = true
    } finally {
      // The finally block clears loading after success, failure and cancellation alike.
      _isLoading.value = false
    }
  }

  companion object {
    private val HOT_SEARCH_TERMS: List<String> = listOf("Birthday", "Love", "Reels", "Festival",
        "Trending", "Attitude", "Family", "New Year")

    private const val DEBOUNCE_MS: Long = 500L
  }
}
