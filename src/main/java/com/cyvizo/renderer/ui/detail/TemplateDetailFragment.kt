package com.cyvizo.renderer.ui.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentTemplatePagerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TemplateDetailFragment : Hilt_TemplateDetailFragment() {

    companion object {
        /** One step of the peek drag. */
        @JvmStatic
        fun peekDragStep(fragment: TemplateDetailFragment, viewPager: ViewPager2, offset: Float) {
            // Each step rechecks the state, since it may fire after the view is destroyed or
            // the drag has ended.
            if (fragment._binding != null && viewPager.isFakeDragging) {
                viewPager.fakeDragBy(offset)
            }
        }

        /** One step of the drag back. */
        @JvmStatic
        fun peekDragStepReverse(fragment: TemplateDetailFragment, viewPager: ViewPager2, offset: Float) {
            if (fragment._binding != null && viewPager.isFakeDragging) {
                viewPager.fakeDragBy(-offset)
            }
        }
    }

    private var _binding: FragmentTemplatePagerBinding? = null
    internal val binding get() = _binding!!

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var pagerAdapter: TemplatePagerAdapter
    internal val handler = Handler(Looper.getMainLooper())
    @JvmField internal var peekDone = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemplatePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the pending peek and any queued drag steps so none run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        // Detached while the binding is still valid, because it is nulled just below.
        binding.viewPager.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent(
            "screen_view",
            mapOf("screen_name" to "TemplateDetail", "screen_class" to "TemplateDetailFragment")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = TemplateDetailFragmentArgs.fromBundle(requireArguments())

        // Build the ordered list of template IDs to scroll through
        val templateIds = args.templateIds?.toMutableList()
            ?: mutableListOf(args.templateId)
        // Defaults to 0 and is used as a position in templateIds.
        val startIndex = args.startIndex

        pagerAdapter = TemplatePagerAdapter(this, templateIds)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 1

        // Jump directly to the start template without animation
        binding.viewPager.setCurrentItem(startIndex, false)

        // After 1.8s, peek-scroll to show there are more templates below
        if (templateIds.size > 1) {
            // Skip the peek once the user drags the pager
            binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(0, this))

            handler.postDelayed({ peekNextTemplate() }, 1800L)
        }
    }

    private fun peekNextTemplate() {
        // Runs once. It skips if the user already dragged or the view was destroyed.
        if (peekDone || _binding == null) return
        peekDone = true

        val viewPager = binding.viewPager
        // Start fake drag and send gradual scroll steps (simulates slow finger drag)
        viewPager.beginFakeDrag()
        // The offset is negative and 15% of the pager height. For example, at 2000 px that is -300
        // px, sent as 20 steps of -15 px every 15 ms, covering 15 to 300 ms.
        val scrollPixels = -(viewPager.height * 0.15f)
        val steps = 20
        for (step in 1..steps) {
            handler.postDelayed(PagerScrollTask(this, viewPager, scrollPixels / steps, 0), step * 15L)
        }
        // After the drag completes, drag back by the same steps
        val returnDelay = 22 * 15L
        // returnDelay is 330 ms, so return steps run from 345 to 630 ms. The endFakeDrag call at
        // 660 ms follows the last step.
        for (step in 1..steps) {
            handler.postDelayed(PagerScrollTask(this, viewPager, scrollPixels / steps, 1), step * 15L + returnDelay)
        }
        // End fake drag so the pager settles back
        handler.postDelayed({
            if (_binding != null && viewPager.isFakeDragging) {
                viewPager.endFakeDrag()
            }
        }, returnDelay + returnDelay)
    }
}
