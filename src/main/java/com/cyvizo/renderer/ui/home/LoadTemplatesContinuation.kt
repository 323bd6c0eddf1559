/*
 * Loads page 1 for a category into a new state object, ranks it with no exclusions when smart
 * ranking is on, and stores that state under the category key. It then publishes the page as a
 * fresh feed, and when no slug is selected it also resets the combined list to this page.
 */
package com.cyvizo.renderer.ui.home

internal suspend fun loadTemplates(model: HomeViewModel, categoryKey: String?) {
        try {
            val localState = CategoryState()

            val result = model.fetchPage(1)

            localState.currentPage = 1

            localState.hasMorePages = result.second

            val displayList = if (model.remoteConfig.isSmartRankingEnabled) {
                model.feedRanker.rankTemplates(
                    result.first,
                    excludeIds = emptySet(),
                    personalized = model.selectedCategorySlug == null
                )
            } else {
                result.first
            }

            localState.templates.addAll(displayList)

            localState.displayedIds.addAll(displayList.map { it.id })

            // The key may be null, and this new state replaces any earlier one along with every
            // page it had loaded.
            model.categoryStates[categoryKey] = localState

            if (model.selectedCategorySlug == null) {
                model.allFetchedTemplates.clear()
                model.allFetchedTemplates.addAll(displayList)
            }

            model._feedUpdate.value = FeedUpdate.FreshTemplates(displayList)

            model._templates.value = displayList

            model._isLoading.value = false
        } catch (e: Exception) {
            model._isLoading.value = false

            model._error.value = e.message ?: "Failed to load templates"

            model.crashReporter.recordException("loadTemplates failed", e)
        }
    }
