/*
 * Uses one class for many unrelated jobs, chosen by the kind code that each constructor passes to
 * the primary constructor. Each constructor puts its own objects into the untyped primary and
 * secondary slots. The methods cast those slots back to the types their kind needs, so calling a
 * method on an instance of another kind fails with a ClassCastException. Kind 0 handles trigger
 * registration failures, 2 is a two-level bitmap cache, 6 builds a field list for toString, 8
 * attaches emoji support to a text field, and 9 builds an envelope. Several other members also
 * post results to a Handler or look up cached string flags from a content resolver.
 */
package app.analytics

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Handler
import android.widget.EditText
import app.emoji.EmojiEditableFactory
import app.emoji.EmojiWatcher
import app.events.ListenerRunnable
import app.failures.FailureRunnable
import app.fontrequest.FontCallback
import app.fonts.FontResult
import app.imageutil.BitmapSizes
import app.listeners.ListenerEvent
import app.loading.ResourceLoader
import app.memorycache.BitmapLruCache
import app.memorycache.CacheEntry
import app.memorycache.CacheKey
import app.memorycache.CachedBitmap
import app.memorycache.StrongCache
import app.runnables.ResultRunnable
import app.solver.GoalRow
import app.solver.GoalVariable
import app.solver.TextUtil
import app.validation.NullCheck
import app.weakcache.WeakCache
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.d2_2
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.gms.internal.measurement.zzgt
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.protocol.r_2
import io.sentry.protocol.t_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds two values whose meaning depends on [kind].
 */
class MultiTask(
    val kind:Int
): StrongCache
{
    // Holds a different object in each kind: a pending trigger, an ArrayList of field strings, a
    // WeakCache, a Handler, a font callback, and so on.
    var primary: Any? = null
    var secondary: Any? = null

    // Kind 6 keeps the described object in secondary, whose simple class name starts the toString
    // output. It starts primary as an empty list that appendField fills.
    constructor(o:Any?) : this(6)
    {
        secondary = o
        primary = ArrayList<String>()
    }

    // Adds one "name=value" entry, for example appendField(5, "count") adds "count=5". A null
    // value is written as "null", and this method is valid only for kind 6.
    fun appendField(
        o:Any?,
        name:String
    )
    {
        val s1 = "$name=${o.toString()}"
        (primary as ArrayList<String>).add(s1)
    }

    // Kind 0 pairs the pending trigger (primary) with its uploader (secondary) for
    // onRegisterFailure.
    constructor(
        trigger: TriggerUploader,
        pending: PendingTrigger?
    ) : this(0)
    {
        primary = pending
        secondary = trigger
    }

    constructor(
        o: Any?,
        i1: Int,
        o1: Any?
    ) : this(i1)
    {
        primary = o
        secondary = o1
    }

    // Picks one of three outcomes for a failed trigger registration: re-queue for a retry,
    // re-queue with exponential backoff, or drop. It must run on the uploader's worker thread.
    fun onRegisterFailure(e:Throwable?)
    {
        val trigger = secondary as TriggerUploader
        trigger.checkOnWorkerThread()
        trigger.registrationPending = false

        val config       = trigger.config as AppConfig
        // With error classification off, the outcome stays 2, so every failure takes the backoff
        // path.
        var errorHandler = 2

        if(!config.settings.isEnabled(
                null,
                FeatureFlags.TRIGGER_RETRY_HANDLING
        ))
        {
            trigger.processPendingTriggers()
            trigger.logger().error.logOne(e, "registerTriggerAsync failed with throwable")
            return
        }

        if(config.settings.isEnabled(null, FeatureFlags.TRIGGER_ERROR_CLASSIFICATION))
        {
            // This branch dereferences e with !!, so a null throwable here throws instead of being
            // classified.
            val message = e!!.message

            // The flag is cleared first, so it stays true only when the current failure is a
            // retriable one mentioning "Background".
            trigger.backgroundRestricted = false

            // A null message gives 2 (backoff). An IllegalStateException, a message with "garbage
            // collected", or a class named ServiceUnavailableException gives 1 (retriable). A
            // SecurityException whose message does not end in "READ_DEVICE_CONFIG" gives 3 (drop).
            // Anything else gives 2.
            errorHandler =
            if(message != null)
            {
                if (
                    e is IllegalStateException ||
                    message.contains ("garbage collected") ||
                    e.javaClass.simpleName == "ServiceUnavailableException"
                )
                {
                    if (message.contains ("Background"))
                        trigger.backgroundRestricted = true
                    1
                }
                else if (e is SecurityException && !message.endsWith ("READ_DEVICE_CONFIG"))
                    3
                else
                    2
            }
            else
                2
        }

        val pending = primary as PendingTrigger

        // The outcome is shifted down by one, so branch 0 is outcome 1, branch 1 is outcome 2, and
        // branch 2 is outcome 3.
        when (errorHandler - 1)
        {
            0 ->
            {

                trigger.logger().warn.logTwo(
                    Logger.wrap(config.appInfo().appId()),
                    Logger.wrap(e!!.toString()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                )

                // A retriable error resets the backoff and re-queues the trigger, but it schedules
                // no retry here.
                trigger.retryDelaySeconds = 1
                trigger.pendingTriggers().add(pending)
            }

            1 ->
            {
                trigger.pendingTriggers().add(pending)
                // The delay doubles after each scheduled retry: 1, 2, 4, 8, 16 and 32 seconds. The
                // next failure finds 64, which is over 32, so it resets the delay to 1 and
                // re-queues the trigger without scheduling another retry.
                if (trigger.retryDelaySeconds > 32)
                {
                    trigger.retryDelaySeconds = 1
                    trigger.logger().warn.logTwo(
                        Logger.wrap(config.appInfo().appId()),
                        Logger.wrap(e!!.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable"
                    )
                    return
                }
                trigger.logger().warn.logThree(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    Logger.wrap(config.appInfo().appId()),
                    Logger.wrap(trigger.retryDelaySeconds.toString()),
                    Logger.wrap(e!!.toString())
                )

                val delayInMilliseconds = trigger.retryDelaySeconds.toLong() * 1000L
                // The retry task is created once and reused for every later backoff.
                if (trigger.retryTask == null)
                    trigger.retryTask =
                        DelayedTask(
                            trigger,
                            config,
                            0
                        )
                trigger.retryTask.schedule(delayInMilliseconds)
                trigger.retryDelaySeconds = trigger.retryDelaySeconds shl 1
            }

            2 ->
            {
                // Dropping stores the trigger's time under its id in the persisted dropped-trigger
                // map, resets the backoff, and moves on to the next pending triggers.
                trigger.logger().error.logTwo(
                    Logger.wrap(config.appInfo().appId()),
                    e,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                val b = trigger.storage().loadDroppedTriggers()
                b.put(pending.id, pending.time)
                trigger.storage().saveDroppedTriggers(b)
                trigger.retryDelaySeconds = 1
                trigger.processPendingTriggers()
            }
        }
    }

    // Kind 9 stores the envelope header in primary and the item collection in secondary. Each one
    // first goes through NullCheck.require with its own message.
    constructor (
        e : SentryEnvelopeHeader?,
        items : Collection<SentryEnvelopeItem>?
    )
        : this(9)
    {
        NullCheck.require(e, "SentryEnvelopeHeader is required.")
        primary = e
        NullCheck.require(items, "SentryEnvelope items are required.")
        secondary = items
    }


    // Builds the header from the two ids with a null third argument, then wraps the single item in
    // a one-element list.
    constructor (
        first : t_2,
        second : r_2,
        item : SentryEnvelopeItem
    )
        : this(9)
    {
        val envelope = SentryEnvelopeHeader(
            first,
            second,
            null
        )

        val listItems = ArrayList<SentryEnvelopeItem>(1)
        listItems.add(item)

        primary = envelope
        secondary = listItems
    }

    // Kind 11 leaves primary unset, so toString prints "[ ] null" until primary holds a
    // GoalVariable.
    constructor(d: GoalRow?) : this (11)
    {
        secondary = d
    }

    // Primary is the font callback and secondary is the Handler. A result code of 0 posts the
    // typeface to the callback, and any other code posts a failure runnable carrying that code. In
    // both cases the callback runs on the Handler's thread.
    fun postMessage(e: FontResult)
    {
        val b1 = e.resultCode
        val handler = secondary as Handler
        val l: FontCallback = primary as FontCallback
        if (b1 == 0)
            handler.post (ResultRunnable(l, 11, e.typeface))
        else handler.post(
            FailureRunnable(
                b1,
                1,
                l
            )
        )
    }

    // Does nothing when no Handler is stored. Otherwise it posts a runnable that holds this object
    // and the event.
    fun postCallback(y : ListenerEvent)
    {
        val handler = primary as Handler?
        if (handler != null)
        {
            handler.post(
                ListenerRunnable(
                    this ,
                    12,
                    y
                )
            )
        }
    }

    // Kind 12 keeps the loader in primary and a synchronized map in secondary, so that map can be
    // shared across threads.
    constructor (c: ResourceLoader) : this(12)
    {
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = c
    }

    // Returns the string value for the key held in secondary, using a process-wide cache guarded
    // by a lock on z1_2.a. It checks the cache first, then a one-time bulk load for keys under
    // known prefixes, and finally a single query to the content resolver. A null result means
    // missing or failed.
    fun resolveGservicesFlag (): Any?
    {
        val h1 = primary as H1_2
        val name = secondary as String

        val contentResolver: ContentResolver? = (h1.G as Context).contentResolver
        val a1 = z1_2.a
        if (contentResolver == null)
        {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }

        var h: Any? = null
        synchronized(a1)
        {
            // On first use it creates the string cache (16 entries, load factor 1), a new version
            // token, and a content observer. Later, if the invalidated flag is set, it clears all
            // five typed caches, starts a new version and forces the prefixes to load again.
            if (a1.stringCache as HashMap<String, String?>? == null)
            {
                (a1.invalidated as AtomicBoolean).set(false)
                a1.stringCache = HashMap<String, String?>(16 , 1f)
                a1.version = Any()
                contentResolver.registerContentObserver(
                    y1_2.a,
                    true,
                    B1_2(
                        0 ,
                        a1
                    )
                )
            }
            else if ((a1.invalidated as AtomicBoolean).getAndSet(false))
            {
                (a1.stringCache as HashMap<String, String?>?)!!.clear()
                (a1.booleanCache as HashMap<String, *>).clear()
                (a1.intCache as HashMap<String, *>).clear()
                (a1.longCache as HashMap<String, *>).clear()
                (a1.floatCache as HashMap<String, *>).clear()
                a1.version = Any()
                a1.prefixesLoaded = false
            }

            // The version is saved here so the single query later can tell whether an invalidation
            // happened while the lock was released.
            h = a1.version
            val map = (a1.stringCache as HashMap<String, String?>?)!!
            // The code uses containsKey so that a null that was cached counts as an answer and is
            // not queried again.
            if(map.containsKey(name))
            {
                var s = map[name]
                if (s == null) s = null
                return s
            }

            // A key under any known prefix is answered only from the bulk load. It never reaches
            // the single-key query below.
            for(s2 in a1.prefixes as Array<String>)
            {
                if (name.startsWith(s2))
                {
                    if (!a1.prefixesLoaded)
                    {
                        // a failed bulk load leaves the prefixes marked as not loaded
                        run loading@
                        {
                            val map2 = try
                            {
                                d2_2.e(
                                    contentResolver,
                                    a1.prefixes as Array<String>,
                                    d2_2(2)
                                ) as HashMap<String, String?>
                            }
                            catch (ignored: zzgt)
                            {
                                // This return leaves only the run block. Control then goes on to
                                // the containsKey check with whatever the cache already holds.
                                return@loading
                            }

                            if (map2.isNotEmpty())
                            {
                                // Removing keys from the key set also removes them from map2. Keys
                                // already cached as boolean, int, long or float are therefore not
                                // added as strings.
                                val keys = map2.keys
                                keys.removeAll((a1.booleanCache as HashMap<String, *>).keys)
                                keys.removeAll((a1.intCache as HashMap<String, *>).keys)
                                keys.removeAll((a1.longCache as HashMap<String, *>).keys)
                                keys.removeAll((a1.floatCache as HashMap<String, *>).keys)
                            }
                            if (map2.isNotEmpty()) {
                                // An empty cache is replaced by the loaded map rather than copied
                                // into.
                                if ((a1.stringCache as HashMap<String, String?>?)!!.isEmpty())
                                {
                                    a1.stringCache = map2
                                }
                                else
                                {
                                    (a1.stringCache as HashMap<String, String?>?)!!.putAll(map2)
                                }
                            }
                            a1.prefixesLoaded = true
                        }

                        if ((a1.stringCache as HashMap<String, String?>?)!!.containsKey(name))
                        {
                            val s =
                                (a1.stringCache as HashMap<String?, *>?)!!.get(name) as String?
                            return s ?: null
                        }
                    }
                    // A prefixed key that is still missing returns null. If the prefixes were
                    // already loaded, the earlier containsKey check has already answered for that
                    // key.
                    return null
                }
            }
        }

        var s2: String?
        try
        {
            // The single-key query runs outside the lock. If it fails, the method returns null and
            // caches nothing.
            s2 = d2_2.d(contentResolver, name)
        }
        catch (e: zzgt)
        {
            return null
        }

        if (s2 != null && s2.equals(null))
            s2 = null

        synchronized(a1)
        {
            // The value is cached only if no invalidation changed the version during the query, so
            // a value read before a change is returned but not kept.
            if (h == a1.version) {
                (a1.stringCache as HashMap<String?, String?>?)!!.put(name, s2)
            }
        }

        return s2
    }

    // Kind 2 is a two-level cache: an LRU limited to i1 in secondary, and the WeakCache in
    // primary.
    constructor(
        i1 : Int,
        d: WeakCache
    ) : this(2)
    {
        primary = d
        secondary = BitmapLruCache(i1, this)
    }

    // Kind 1 pairs the crypto info with a new pattern created with 0 and 0.
    constructor(info: MediaCodec.CryptoInfo) : this(1)
    {
        primary = info
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    // Kind 8 attaches an EmojiWatcher to the text field. It also creates the shared editable
    // factory once, using double-checked locking on its lock. If the change-watcher class cannot
    // be found, the factory is still installed, just without that class.
    constructor(text: EditText) : this(8)
    {
        primary = text
        val watcher = EmojiWatcher(text)
        secondary = watcher
        text.addTextChangedListener(watcher)
        if (EmojiEditableFactory.instance == null)
        {
            synchronized(EmojiEditableFactory.lock)
            {
                if (EmojiEditableFactory.instance == null)
                {
                    val factory = EmojiEditableFactory()
                    try
                    {
                        EmojiEditableFactory.changeWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    }
                    catch (e: Throwable)
                    {
                        // the watcher class is optional
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        text.setEditableFactory(EmojiEditableFactory.instance)
    }

    // Returns null on a miss. A hit is wrapped as a new CachedBitmap with the entry's bitmap and
    // extras.
    override fun get(key: CacheKey): CachedBitmap?
    {
        val d = (secondary as BitmapLruCache).get(key) as CacheEntry?
        return d?.let { d3 ->
            CachedBitmap(d3.bitmap, d3.extras)
        }
    }

    // The bitmap's allocation size is compared with the LRU's maximum, which is read under the LRU
    // lock. For example, a size of 10 with a maximum of 8 removes any old LRU entry for the key
    // and stores the bitmap in the WeakCache instead.
    override fun put(key: CacheKey, bitmap: Bitmap, map: Map<*, *>)
    {
        val l2 = BitmapSizes.allocationBytes(bitmap)
        val cache = secondary as BitmapLruCache
        var b = 0
        synchronized(cache.lock)
        { b = cache.maxSize }
        if (l2 <= b)
        {
            (secondary as BitmapLruCache).put(key, CacheEntry(bitmap, map, l2))
        }
        else
        {
            (secondary as BitmapLruCache).remove(key)
            (primary as WeakCache).put(key, bitmap, map, l2)
        }
    }

    // A level of 40 or more passes -1 to trimToSize. A level from 10 to 19 trims to half the
    // current size, for example from 600 to 300. Any other level leaves the cache as it is.
    override fun trimMemory(i1 : Int)
    {
        if (i1 >= 40)
        {
            (secondary as BitmapLruCache).trimToSize(-1)
        }
        else if ((10 <= i1 && i1 < 20))
        {
            val cache = secondary as BitmapLruCache
            var c1 = 0
            synchronized(cache.lock)
            {
                c1 = cache.currentSize
            }
            cache.trimToSize(c1 / 2)
        }
    }

    // Kind 6 prints something like "Foo{a=1, b=2}", kind 11 prints nine strengths and then the
    // variable, and all other kinds use the default.
    override fun toString(): String
    {
        return when (kind)
        {
            6 ->
            {
                val sb = StringBuilder(100)
                sb.append(secondary!!.javaClass.getSimpleName())
                sb.append('{')
                val list = (primary as ArrayList<String>)
                val size = list.size
                for (i in 0 until size)
                {
                    sb.append(list[i])
                    if (i < size - 1)
                    {
                        sb.append(", ")
                    }
                }
                sb.append('}')
                sb.toString()
            }
            11 ->
            {
                var s = "[ "
                if ((primary as GoalVariable?) != null)
                {
                    // Reads exactly nine strength entries, each followed by a space.
                    for (i in 0 until 9) { s = TextUtil.builderOf(s).append((primary as GoalVariable).strengths[i]).append(" ").toString() }
                }
                s + "] " + (primary as GoalVariable?)
            }
            else -> super.toString()
        }
    }
}
