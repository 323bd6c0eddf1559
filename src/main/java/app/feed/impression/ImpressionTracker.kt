/*
 * Turns scroll activity into impression events. Each scroll restarts a 200 ms timer on the
 * main-thread handler. When the timer fires, the visible range is read and each position's
 * first-seen time is kept. Templates visible for at least a second go to the logger, each template
 * id only once.
 */
package app.feed.impression

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvizo.renderer.data.model.FeedItem

/**
 * Tracks when items become visible (≥1 second) and logs impressions.
 */
class ImpressionTracker(
    internal val recyclerView: RecyclerView,
    private val logger: InteractionLogger,
    private val itemProvider: (Int) -> FeedItem?,
) {

    // position → timestamp when first seen
    private val firstSeenTimes = mutableMapOf<Int, Long>()
    /**
     * Template ids already sent; never cleared here, so a template logs once per tracker even if
     * it reappears at another position.
     */
    internal val loggedTemplateIds = mutableSetOf<String>()

    internal val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            handler.removeCallbacks(updateRunnable)
            handler.postDelayed(updateRunnable, 200) // debounce
        }
    }

    internal val handler = Handler(Looper.getMainLooper())
    internal val updateRunnable = Runnable { logVisibleImpressions() }

    fun logVisibleImpressions() {
        val lm = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return

        // One position per span: the min of the firsts and max of the lasts give one range, e.g.
        // firsts [4,5] and lasts [10,11] give 4..11.
        val firstVisibles = lm.findFirstVisibleItemPositions(null)
        val first = firstVisibles.minOrNull() ?: return

        val last = lm.findLastVisibleItemPositions(null).maxOrNull() ?: return

        val now = System.currentTimeMillis()

        // Record first seen times for visible positions
        for (pos in first..last) {
            // Keeps the earliest time, so a position visible across calls builds up time.
            firstSeenTimes.putIfAbsent(pos, now)
        }

        // Clean up positions no longer visible
        val toRemove = firstSeenTimes.keys.filter { it !in first..last }
        toRemove.forEach { firstSeenTimes.remove(it) }

        // Log impressions for items seen ≥1 second
        for ((pos, seenAt) in firstSeenTimes) {
            if (pos < first || pos > last) continue
            // Checked only when this method runs: an item first seen at 10 000 and checked at 10
            // 800 is skipped, while a run at 11 000 or later logs it.
            if (now - seenAt < 1000) continue

            val item = itemProvider(pos) as? FeedItem.TemplateItem ?: continue
            val template = item.template ?: continue

            if (template.id !in loggedTemplateIds) {
                loggedTemplateIds.add(template.id)
                logger.logImpression(
                    templateId = template.id,
                    action = "impression",
                    categories = template.categories,
                )
            }
        }
    }
}
