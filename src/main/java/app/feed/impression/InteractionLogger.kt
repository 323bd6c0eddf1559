/*
 * Hands interaction events to recordInteraction on a background coroutine, passing every
 * impression but only the first call for any other template and action pair.
 */
package app.feed.impression

import com.cyvizo.renderer.data.local.db.CategoryAffinityDao
import com.cyvizo.renderer.data.local.db.UserInteractionDao
import com.cyvizo.renderer.data.local.db.UserProfileDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Logs user interactions to the database.
 * Impressions are always recorded; any other action is recorded once per template.
 */
class InteractionLogger(
    val interactionDao: UserInteractionDao,
    val categoryAffinityDao: CategoryAffinityDao,
    val userProfileDao: UserProfileDao,
) {
    /**
     * SupervisorJob keeps one failed write from cancelling the other launched writes.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val pendingKeys = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    fun logImpression(templateId: String, action: String, categories: List<String>) {
        val key = "$templateId:$action"
        // add returns false for a key already present, e.g. a second "t1:detail_view", and keys
        // are never removed here.
        if (action == "impression" || pendingKeys.add(key)) {
            scope.launch {
                recordInteraction(templateId, action, categories)
            }
        }
    }
}
