package app.feed.impression

import O1.t_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvizo.renderer.ui.home.HomeFragment
import kotlin.math.min

// kind selects the behaviour: 0 notifies the impression tracker when scrolling stops,
// 1 updates the scrollbar state of the fast scroller, 2 pages the home feed.
class ScrollHandler(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this fires once per stop.
                if (newState == 0) {
                    (target as ImpressionTracker).onScrollIdle()
                }
            }
            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                // The cast throws ClassCastException if target does not match kind.
                val scroller = target as t_2
                val verticalRange = scroller.s.computeVerticalScrollRange()
                val height = scroller.r
                val minRange = scroller.a
                scroller.t = verticalRange - height > 0 && height >= minRange
                val horizontalRange = scroller.s.computeHorizontalScrollRange()
                val width = scroller.q
                val needHorizontal = horizontalRange - width > 0 && width >= minRange
                scroller.u = needHorizontal
                val needVertical = scroller.t
                if (!needVertical && !needHorizontal) {
                    if (scroller.v != 0) {
                        scroller.f(0)
                    }
                } else {
                    if (needVertical) {
                        val heightF = height.toFloat()
                        // With height 1000, offset 500 and range 4000, l = 1000 * 1000 / 4000 =
                        // 250.
                        scroller.l = ((heightF / 2.0f + verticalOffset) * heightF / verticalRange).toInt()
                        // Integer division: the same numbers give k = min(1000, 250) = 250.
                        scroller.k = min(height, height * height / verticalRange)
                    }
                    if (scroller.u) {
                        val widthF = width.toFloat()
                        scroller.o = ((widthF / 2.0f + horizontalOffset) * widthF / horizontalRange).toInt()
                        scroller.n = min(width, width * width / horizontalRange)
                    }
                    val state = scroller.v
                    // Other values of v are left unchanged.
                    if (state == 0 || state == 1) {
                        scroller.f(1)
                    }
                }
            }
            2 -> {
                // Only downward scrolls page; other layout managers make this a no-op.
                if (dy > 0) {
                    val manager = recyclerView.layoutManager as? StaggeredGridLayoutManager
                    if (manager != null) {
                        val itemCount = manager.B()
                        val lastVisible = manager.L0().maxOrNull() ?: 0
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
