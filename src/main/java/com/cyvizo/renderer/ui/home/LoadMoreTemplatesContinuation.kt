/*
 * Fetches the next page for a category, appends it to that category's state (optionally reranked
 * against ids already shown), and publishes both the new slice and the whole list. The finally
 * block clears both loading-more flags even after a failure.
 */
package com.cyvizo.renderer.ui.home

internal suspend fun loadMoreTemplates(state: CategoryState, model: HomeViewModel) {
        try {
            // currentPage only advances after a successful fetch, so from page 3 this requests 4,
            // and a failed call retries 4.
            val page = state.currentPage + 1

            val result = model.fetchPage(page)

            if (result.first.isEmpty()) {
                state.hasMorePages = false
                return
            }

            val displayList = if (model.remoteConfig.isSmartRankingEnabled) {
                model.feedRanker.rankTemplates(
                    result.first,
                    state.displayedIds,
                    personalized = model.selectedCategorySlug == null
                )
            } else {
                result.first
            }

            state.currentPage = page

            state.hasMorePages = result.second

            state.templates.addAll(displayList)

            state.displayedIds.addAll(displayList.map { it.id })

            if (model.selectedCategorySlug == null) {
                model.allFetchedTemplates.addAll(displayList)
            }

            model._feedUpdate.value = FeedUpdate.AppendTemplates(displayList)

            model._templates.value = state.templates.toList()
        } catch (e: Exception) {
            model.crashReporter.recordException("loadMoreTemplates failed", e)
        } finally {
            model._isLoadingMore.value = false

            model.isLoadingMoreGuard.set(false)
        }
    }
