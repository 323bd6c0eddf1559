/*
 * Wraps one of several editor actions in a no-argument callback, chosen by an integer index.
 * Indexes 0 to 3 call static helpers on EditorFragment. Index 4 shows an interstitial and passes a
 * new instance with index 5 as its completion callback. Any other index navigates up.
 */
package com.cyvizo.renderer.ui.editor

import androidx.navigation.fragment.NavHostFragment

/** Editor fragment callbacks, selected by [index]. */
class EditorFragmentActions(
    private val fragment: EditorFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> return EditorFragment.navigateUpAfterDiscard(fragment)
            1 -> return EditorFragment.dismissWatermarkWithAnalytics(fragment)
            2 -> return EditorFragment.showInterstitialThenNavigate(fragment)
            3 -> return EditorFragment.startExportAfterAd(fragment)
            4 -> {
                // Shows an interstitial, then navigates up through index 5
                val adManager = fragment.adManager
                val act = fragment.requireActivity()
                adManager.showInterstitial(act, EditorFragmentActions(fragment, 5))
                return
            }
            else -> {
                // Navigation failures from the controller are caught and ignored, so the callback
                // returns quietly.
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: IllegalStateException) {
                } catch (e: IllegalArgumentException) {}
            }
        }
    }
}
