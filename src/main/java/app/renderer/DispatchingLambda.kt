package app.renderer

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import android.content.Context
import android.util.Log
import android.view.ViewGroup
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
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Several zero-argument lambdas merged into one class; [kind] selects which body runs.
 */
class DispatchingLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : Lambda<Any>(0), kotlin.jvm.functions.Function0 {

    /**
     * Selects kind 0; flag is not stored.
     */
    constructor(state: k_2, entry: g_2, flag: Boolean) :
        this(state, 0, entry)

    /**
     * Selects kind 1; entry is not stored and arg holds the fragment, used only in the log
     * message.
     */
    constructor(entry: g_2, state: k_2, fragment: androidx.fragment.app.Fragment) :
        this(state, 1, fragment)

    /**
     * Branches that only perform side effects return kotlin.Unit.INSTANCE as their result.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val state = target as k_2
            val entry = arg as g_2
            state.e(entry)
            kotlin.Unit.INSTANCE
        }
        1 -> {
            val state = target as k_2
            @Suppress("UNCHECKED_CAST")
            val entries = (state.f.G as kotlinx.coroutines.flow.StateFlow).g() as Iterable<g_2>
            for (entry in entries) {
                // Level 2 is VERBOSE; the check uses the FragmentManager tag although the message
                // is logged under FragmentNavigator.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + (arg as androidx.fragment.app.Fragment) + " viewmodel being cleared")
                }
                state.b(entry)
            }
            kotlin.Unit.INSTANCE
        }
        // Calling getValue() resolves the lazy owner. Its default factory is used when it provides
        // one, otherwise the fragment's own; kinds 3 and 5 to 13 repeat this for other fragments.
        2 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as PlanFragment).defaultViewModelProviderFactory
        3 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as UpiAppSelectionSheet).defaultViewModelProviderFactory
        4 -> {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "Animating to start")
            }
            val effect = target as androidx.fragment.app.o_2
            val handler = effect.f
            val controller = effect.q
            // Throws if q is null, so the controller must be set before this runs.
            handler.d(controller!!, androidx.fragment.app.m_2(effect, arg as ViewGroup))
            kotlin.Unit.INSTANCE
        }
        5 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as TemplatePageFragment).defaultViewModelProviderFactory
        6 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as EditorFragment).defaultViewModelProviderFactory
        7 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as ExportFragment).defaultViewModelProviderFactory
        8 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as HomeFragment).defaultViewModelProviderFactory
        9 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as PhotoPickerFragment).defaultViewModelProviderFactory
        10 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as MyVideosFragment).defaultViewModelProviderFactory
        11 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as ProfileFragment).defaultViewModelProviderFactory
        12 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as SearchFragment).defaultViewModelProviderFactory
        13 -> ((arg as kotlin.Lazy).getValue() as androidx.lifecycle.ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: (target as ShareFragment).defaultViewModelProviderFactory
        14 -> {
            val context = target as Context
            val name = (arg as d0.b_2).a
            // The file sits under the application context's filesDir, e.g. name "settings" gives
            // datastore/settings.preferences_pb there.
            val fileName = name + ".preferences_pb"
            File(context.applicationContext.filesDir, "datastore/" + fileName)
        }
        15 -> (target as io.sentry.android.sqlite.e_2).G.U(arg as S1.f_2)
        else -> {
            val tracker = (target as n2.d_2).a
            val listener = arg as n2.b_2
            synchronized(tracker.c) {
                // The lock on tracker.c makes the removal and the emptiness check one step, so
                // tracker.d() runs only when this call removes the last listener. Removing a
                // listener that is absent does nothing.
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            kotlin.Unit.INSTANCE
        }
    }
}
