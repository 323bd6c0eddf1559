package app.feed.impression

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvizo.renderer.ui.home.HomeFragment

// kind selects the behaviour: 0 notifies the impression tracker when scrolling stops,
// 2 pages the home feed.
class ScrollHandler(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                // Fires once per stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (target as ImpressionTracker).logVisibleImpressions()
                }
            }
            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            2 -> {
                // Only downward scrolls page; other layout managers make this a no-op.
                if (dy > 0) {
                    val manager = recyclerView.layoutManager as? StaggeredGridLayoutManager
                    if (manager != null) {
                        val itemCount = manager.itemCount
                        val lastVisible = manager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
                        // Load more once the last visible item is within 6 of the end
                        if (lastVisible >= itemCount - 6) {
                            (target as HomeFragment).viewModel.loadMoreTemplates()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
