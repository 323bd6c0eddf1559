/*
 * Bundles several app callbacks behind one Function0 type, choosing among six targets by an
 * integer kind.
 */
package app.payment.ui

import android.content.Context
import androidx.activity.ComponentActivity
import com.cyvizo.renderer.analytics.MetaEventsManager
import com.cyvizo.renderer.ui.detail.TemplatePageFragment
import com.cyvizo.renderer.ui.picker.PhotoPickerFragment
import com.cyvizo.renderer.ui.plan.UpiAppSelectionSheet
import com.cyvizo.renderer.ui.profile.ProfileFragment
import kotlin.jvm.functions.Function0

/**
 * Runs the action chosen by kind; payload must have the type that branch casts to, and any other
 * kind throws.
 */
class SwitchedSupplier(val kind: Int, val payload: Any?) : Function0<Any?> {
    /**
     * A payload of the wrong type fails at its cast with ClassCastException before any call is
     * made.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> UpiAppSelectionSheet.getParentViewModelOwner(payload as UpiAppSelectionSheet)
        // The call returns nothing usable, so null is returned explicitly to satisfy the Any?
        // result.
        1 -> { (payload as ComponentActivity).reportFullyDrawn(); null }
        2 -> MetaEventsManager.getLoggerInstance(payload as Context)
        3 -> TemplatePageFragment.popBackStackSafely(payload as TemplatePageFragment)
        4 -> PhotoPickerFragment.onCameraRequest(payload as PhotoPickerFragment)
        5 -> ProfileFragment.onPlansClicked(payload as ProfileFragment)
        else -> throw IllegalArgumentException("kind $kind is not one of the app's")
    }
}
