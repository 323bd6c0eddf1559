/*
 * Supplies a ViewModelProvider factory for eleven screens through one function object, with kind
 * choosing the screen. Each branch reads arg as a Lazy, forces its value to get the store owner,
 * and returns that owner's default factory if it has one. Otherwise it falls back to the default
 * factory of target, cast to that branch's screen class. Kinds 0, 1 and 4 have no branch, so they
 * reach the throwing else. target and arg are set once at construction.
 */
package app.renderer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.cyvizo.renderer.ui.detail.TemplatePageFragment
import com.cyvizo.renderer.ui.editor.EditorFragment
import com.cyvizo.renderer.ui.export.ExportFragment
import com.cyvizo.renderer.ui.home.HomeFragment
import com.cyvizo.renderer.ui.picker.PhotoPickerFragment
import com.cyvizo.renderer.ui.plan.PlanFragment
import com.cyvizo.renderer.ui.plan.UpiAppSelectionSheet
import com.cyvizo.renderer.ui.profile.MyVideosFragment
import com.cyvizo.renderer.ui.profile.ProfileFragment
import com.cyvizo.renderer.ui.search.SearchFragment
import com.cyvizo.renderer.ui.share.ShareFragment
import kotlin.jvm.internal.Lambda

/**
 * Several zero-argument lambdas in one class; [kind] selects which body runs, and any other kind
 * throws.
 */
class DispatchingLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {

    /**
     * Branches that only perform side effects return kotlin.Unit.INSTANCE as their result.
     */
    override fun invoke(): Any = when (kind) {
        // Reading value runs the Lazy's initializer on first use. A null or non-owner result fails
        // the hard cast with an exception, while an owner without a default factory only makes the
        // safe cast yield null. For example, kind 2 with such an owner returns PlanFragment's own
        // factory.
        2 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as PlanFragment).defaultViewModelProviderFactory
        // Uses the same lookup as kind 2. target is cast only when the owner gives no factory, so
        // a target that is not an UpiAppSelectionSheet throws ClassCastException only on that
        // path.
        3 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as UpiAppSelectionSheet).defaultViewModelProviderFactory
        5 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as TemplatePageFragment).defaultViewModelProviderFactory
        6 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as EditorFragment).defaultViewModelProviderFactory
        7 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as ExportFragment).defaultViewModelProviderFactory
        // Each kind fixes one target class, here HomeFragment, so a mismatched kind and target
        // stays hidden until the fallback is taken.
        8 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as HomeFragment).defaultViewModelProviderFactory
        9 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as PhotoPickerFragment).defaultViewModelProviderFactory
        10 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as MyVideosFragment).defaultViewModelProviderFactory
        11 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as ProfileFragment).defaultViewModelProviderFactory
        12 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as SearchFragment).defaultViewModelProviderFactory
        // ShareFragment is the last valid kind; any value below 2, above 13, or equal to 4 goes to
        // else.
        13 -> ((arg as kotlin.Lazy<*>).value as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as ShareFragment).defaultViewModelProviderFactory
        else -> throw IllegalArgumentException("kind $kind is not one of the app's")
    }
}
