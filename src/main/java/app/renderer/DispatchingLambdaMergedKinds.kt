// The library bodies (navigation's FragmentNavigator, fragment's special effects, datastore's file, Sentry's
// SQLite wrapper, WorkManager's constraint tracker) that the shrinker merged into DispatchingLambda, moved
// here unchanged: library internals that no part of the app reaches (GUIDE decision 5). Not compiled.
package app.renderer

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import java.io.File

internal class DispatchingLambdaMergedKinds(val target: Any?, val kind: Int, val arg: Any?) {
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

    fun invoke(): Any = when (kind) {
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
