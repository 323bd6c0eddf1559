/*
 * One class answers many unrelated interfaces, most with no-ops or fixed values; the rest query
 * MediaCodecList, send an app set ID request over a Binder transaction, read a flag picked by
 * variant, log profile-install results or pick a module version. The companion keeps a singly
 * linked queue of TimeoutNode sorted by due time: schedule inserts nodes and starts the watchdog
 * thread on first use, and awaitNext waits for and removes the first due node. Both functions use
 * TimeoutNode.condition, and Condition.await and signal need its lock to be held, so callers must
 * hold that lock.
 */
package profileinstaller

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Parcel
import android.util.Log
import appset.AppSetClient
import appset.AppSetIdCallbackStub
import appset.AppSetService
import appset.AppSetToken
import appset.ParcelHelper
import codec.CodecListSource
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.J2_2
import com.google.android.gms.internal.measurement.N2_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.U3
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.k3
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.n4_2
import extractor.DiscardingTrackSink
import extractor.OutputSink
import extractor.SeekTable
import extractor.TrackSink
import flags.ValueSupplier
import installer.InstallResultListener
import io.sentry.android.core.r_2
import io.sentry.config.a_2
import media.MediaHooks
import modules.ModuleSelection
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import modules.WatchdogThread
import playback.PlaybackComponent
import remote.RemoteRequest
import sdk.SdkConfig
import settings.ErrorPolicy
import settings.SettingsStore
import tasks.TaskCompletion
import timeout.TimeoutNode
import java.io.Serializable
import java.util.concurrent.TimeUnit

/** Shared implementation of several small interfaces; [variant] selects the flag that [get] returns. */
class ProfileInstallerCallback(@JvmField val variant: Int) : InstallResultListener, PlaybackComponent, MediaHooks,
    ModuleVersionPolicy, RemoteRequest, CodecListSource, OutputSink, ValueSupplier {

    /**
     * The token is ignored; variant 11 is not matched in get, so it reads the default branch.
     */
    constructor(token: AppSetToken) : this(11)

    override fun shutdown() {}
    override fun setSeekTable(seekTable: SeekTable?) {}
    /**
     * The casts throw ClassCastException if the arguments are not an AppSetClient and a
     * TaskCompletion. The request parcel carries the interface token, the int 1, a section written
     * by the a_2 helpers and the callback binder, and the answer reaches task through that
     * callback, not the reply parcel.
     */
    override fun accept(remoteClient: Any, completion: Any) {
        val client = remoteClient as AppSetClient
        val task = completion as TaskCompletion
        val service = client.getService() as AppSetService
        val callback = AppSetIdCallbackStub(task)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        val marker = ParcelHelper.marker
        parcel.writeInt(1)
        a_2.t(a_2.s(20293, parcel), parcel)
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            service.remote.transact(1, parcel, reply, 0)
            // readException rethrows an exception reported by the remote side; the finally block
            // recycles both parcels even when transact throws.
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }
    /**
     * Each call returns a new DiscardingTrackSink.
     */
    override fun trackSink(id: Int, type: Int): TrackSink = DiscardingTrackSink()

    // Reads the measurement flag chosen by variant.
    override fun get(): Any {
        // Each branch calls H.get() on a holder and discards the result before reading the flag.
        // The casts throw if a flag holds another type. Variant 24 narrows the Long with toInt,
        // keeping its low 32 bits. Any variant outside 15 to 28, such as 11, reads P2_2.X.
        when (variant) {
            15 -> {
                N2_2.H.get()
                return P2_2.a.a() as Long
            }
            16 -> {
                U3.H.get()
                return W3_2.d.a() as Boolean
            }
            17 -> {
                U3.H.get()
                return W3_2.g.a() as Boolean
            }
            18 -> {
                a4_2.H.get()
                return c4_2.a.a() as Boolean
            }
            19 -> {
                e3_2.H.get()
                return g3_2.a.a() as Boolean
            }
            20 -> {
                k3.H.get()
                return m3_2.b.a() as Boolean
            }
            21 -> {
                Y2_2.H.get()
                return a3_2.a.a() as Boolean
            }
            22 -> {
                I2_2.H.get()
                return J2_2.a.a() as Boolean
            }
            23 -> {
                m4_2.H.get()
                return n4_2.a.a() as Boolean
            }
            24 -> {
                N2_2.H.get()
                return (P2_2.Y.a() as Long).toInt()
            }
            25 -> {
                N2_2.H.get()
                return P2_2.N.a() as Long
            }
            26 -> {
                N2_2.H.get()
                return P2_2.P.a() as Long
            }
            27 -> {
                N2_2.H.get()
                return P2_2.w.a() as Long
            }
            28 -> {
                N2_2.H.get()
                return P2_2.b0.a() as Long
            }
            else -> {
                N2_2.H.get()
                return P2_2.X.a() as Long
            }
        }
    }
    override fun requiresFeature(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean = false
    /**
     * Code 9 and any unlisted code log an empty message.
     */
    override fun onResult(code: Int, severity: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 pass severity on, cast to Throwable, so for them it must be a
        // Throwable or null; other codes ignore it.
        if (code == 7 || code == 8 || code == 6) {
            r_2.d("ProfileInstaller", message, severity as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }
    override fun codecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }
    /**
     * The primary version is asked for with true, and the fallback is only queried when the
     * primary is 0. For example, primary 0 and fallback 5 give fallbackVersion 5 and choice -1.
     * When both are 0, choice keeps whatever ModuleSelection starts with.
     */
    override fun selectVersion(context: Context, moduleName: String, versions: ModuleVersions): ModuleSelection {
        val selection = ModuleSelection()
        selection.primaryVersion = versions.primaryVersion(context, moduleName, true)
        return if (selection.primaryVersion != 0) {
            selection.choice = 1
            selection
        } else {
            selection.fallbackVersion = versions.fallbackVersion(context, moduleName)
            if (selection.fallbackVersion != 0) {
                selection.choice = -1
            }
            selection
        }
    }
    override fun codecCount(): Int {
        return MediaCodecList.getCodecCount()
    }
    override fun finishTracks() {}
    override fun isExclusive(): Boolean {
        return false
    }
    override fun release() {}

    override fun isEnabled(): Boolean {
        return true
    }

    override fun reset() {}

    override fun onCompressedProfile(): Unit {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Synchronized
    fun errorPolicy(): ErrorPolicy {
        val settings = SettingsStore.cachedSettings(SdkConfig.currentId())
        return if (settings == null) ErrorPolicy.Companion.defaultPolicy() else settings.errorPolicy
    }

    /**
     * True only for exactly "secure-playback" and "video/avc"; profile is ignored and null
     * arguments give false.
     */
    override fun supportsFeature(codecName: String?, capabilities: String?, profile: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == codecName && "video/avc" == capabilities
    }

    companion object {
        /** Inserts [node] into the watchdog queue, ordered by remaining time, starting the watchdog thread if needed. */
        @JvmStatic
        fun schedule(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = TimeoutNode.lock
            // The first call creates the sentinel head and starts the watchdog as a daemon, so it
            // does not keep the process alive.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins: now 1000, timeout 500 and
            // deadline 1200 give min(500, 200) + 1000 = 1200. A timeout of 0 without a deadline
            // throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Positions are compared as time remaining from now, not as raw nanoTime values.
            // Because the test is strict, a node with the same remaining time as existing nodes
            // goes after them; with queued times of 100 and 300 remaining, a node with 200 is
            // placed between them.
            val remaining = node.timeoutAt - now
            var prev = TimeoutNode.head!!
            var next: TimeoutNode? = null
            while (true) {
                next = prev.next
                if (next == null || remaining < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Waking the watchdog only matters when the earliest due time changes, which happens
            // only when the node is inserted right after the head.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Removes and returns the first node once its timeout has passed. Returns the queue head
         * when the queue stayed empty for the idle timeout, otherwise null.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNext(): TimeoutNode? {
            val first = TimeoutNode.head!!.next
            // On an empty queue it waits once for the idle timeout. The head is returned only if
            // the queue is still empty and at least idleTimeoutNanos passed; null tells the caller
            // to check again.
            if (first == null) {
                val start = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (TimeoutNode.head!!.next == null && System.nanoTime() - start >= TimeoutNode.idleTimeoutNanos) TimeoutNode.head else null
            }
            val now = System.nanoTime()
            val waitNanos = first.timeoutAt - now
            // If the first node is not yet due, it waits up to the remaining time and returns null
            // rather than removing the node, because a signal may mean an earlier node was
            // inserted.
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The due node is unlinked and its next cleared before it is returned with state 2.
            TimeoutNode.head!!.next = first.next
            first.next = null
            first.state = 2
            return first
        }
    }
}
