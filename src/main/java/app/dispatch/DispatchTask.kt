/*
 * Runs one of several unrelated jobs on the calling thread, picked by an integer kind and fed
 * through three untyped slots: payload, extra and target. Each constructor fills those slots in
 * the layout its kind expects, and run() casts them back to the types that branch needs. Kinds
 * 0–13 have their own branches, and any other value falls to the last one, which starts work. The
 * branches cover request dispatch, posting a callable's result to a Handler, starting an insets
 * animation, measurement event and property handling, an HTTP fetch whose outcome goes back
 * through postResult, app instance id lookups, job completion and constraint-proxy toggling.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.app.Service
import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import androidx.work.q_2
import async.TaskCallable
import async.TaskResultHolder
import bounds.AnimationBounds
import com.google.android.gms.common.internal.B_2
import com.google.android.gms.internal.measurement.L0_2
import com.google.android.gms.internal.measurement.N_2
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.zzc
import components.ComponentToggle
import insets.InsetsAnimation
import insets.InsetsAnimationHelper
import jobs.WorkProcessor
import jobs.WorkToken
import app.analytics.AppConfig
import app.analytics.AppMeasurementHost
import app.analytics.ConsentType
import app.analytics.Event
import app.analytics.EventHandler
import app.analytics.EventRequest
import app.analytics.EventUtils
import app.analytics.JobService
import app.analytics.Logger
import app.analytics.MeasurementCore
import app.analytics.MeasurementService
import app.analytics.NameSanitizer
import app.analytics.PropertyRequest
import app.analytics.ServiceEventRequest
import messages.Message
import network.ResponseCallback
import appset.EventResult
import tasks.ResultRunnable
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that performs one of several tasks, selected by [kind],
 * on the objects held in [payload], [extra] and [target].
 */
class DispatchTask : Runnable {

    /**
     * Picks the branch in run(). The WorkProcessor constructor sets 14, which has no case of its
     * own and so reaches the final else branch, as would any value outside 0–13.
     */
    @JvmField
    val kind: Int
    /**
     * What this slot holds depends on kind: a Handler for 2, an EventHandler for 4–7, the
     * AppMeasurementHost for 8, a MeasurementService for 9–11 and a PendingResult for 13.
     */
    @JvmField
    var target: Any? = null
    /**
     * The main input for most kinds, such as the Dispatcher, the Event, the URL or the
     * AtomicReference that a waiting thread watches.
     */
    @JvmField
    var payload: Any? = null
    /**
     * The secondary input, usually the EventRequest, options or token that goes with the payload.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves all three slots null, so the caller must assign them before run(); a branch that
     * casts a null slot to a non-null type throws.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores each argument in the slot of the same name, with no check that it fits the chosen
     * kind.
     */
    constructor(payload: Any?, extra: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.target = target
    }

    /**
     * Puts the same values in the same slots as the other four-argument overload; the Boolean is
     * needed only to tell the two signatures apart and is not stored.
     */
    constructor(target: Any?, payload: Any?, extra: Any?, kind: Int, targetFirst: Boolean) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.target = target
    }

    /**
     * Sets up the HTTP fetch (kind 8). The host goes in target so postResult can reach its task
     * queue, the URL in payload and the callback in extra; the name is passed to B_2.e and is not
     * kept.
     */
    constructor(host: AppMeasurementHost?, name: String?, url: URL?, callback: ResponseCallback?) {
        this.kind = 8
        this.target = host
        B_2.e(name)
        this.payload = url
        this.extra = callback
    }

    /**
     * Sets up a work start that reaches the else branch of run(), with the processor in payload,
     * the token in extra and the EventResult in target.
     */
    constructor(processor: WorkProcessor, token: WorkToken?, extras: EventResult?) {
        this.kind = 14
        this.payload = processor
        this.extra = token
        this.target = extras
    }

    /**
     * Sets up kind 3 with the view in payload, the bounds in extra and the animator in target.
     */
    constructor(view: View?, animation: InsetsAnimation?, bounds: AnimationBounds?, animator: ValueAnimator?) {
        this.kind = 3
        this.payload = view
        this.extra = bounds
        this.target = animator
    }

    /** Hands the result of the HTTP request (kind 8) to the task queue of the host. */
    fun postResult(responseCode: Int, error: IOException?, body: ByteArray?, headers: Map<String, List<String>>?) {
        // Works only when target is an AppMeasurementHost, as kind 8 sets it. The posted message
        // carries this task, whose extra still holds the callback, together with the status code,
        // error and body.
        val taskQueue = (target as AppMeasurementHost).zzl()
        val message = Message(1)
        message.task = this
        message.code = responseCode
        message.error = error
        message.body = body
        taskQueue.post(message)
    }

    /**
     * Each branch casts its slots without checking them first, so pairing a kind with slots of the
     * wrong types throws ClassCastException at run time.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val request = this.extra as Request
                val options = this.target as RequestOptions
                (this.payload as Dispatcher).dispatchRequest(request, options)
                return
            }
            1 -> {
                val command = this.extra as Command
                val options = this.target as CommandOptions
                (this.payload as Dispatcher).dispatchCommand(command, options)
                return
            }
            2 -> {
                // Any exception from call() becomes a null result, so the holder gets null both
                // when the callable fails and when it returns null.
                val result: Any? = try {
                    (this.payload as TaskCallable).call()
                } catch (e: Exception) {
                    null
                }
                val taskResultHolder = this.extra as TaskResultHolder
                // Posting through the Handler delivers the result on that Handler's thread, not on
                // the thread running this task.
                val resultRunnable = ResultRunnable(taskResultHolder, 12, result)
                (this.target as Handler).post(resultRunnable)
                return
            }
            3 -> {
                val bounds = this.extra as AnimationBounds
                // The start is dispatched with the bounds before the animator is started.
                InsetsAnimationHelper.dispatchStart(this.payload as View, bounds)
                (this.target as ValueAnimator).start()
                return
            }
            4 -> {
                val eventHandler = this.target as EventHandler
                // The core is made ready before the request is read, as in kinds 6 and 7.
                eventHandler.core.ensureReady()
                val serviceEventRequest = this.payload as ServiceEventRequest
                val value = serviceEventRequest.property.value()
                val eventRequest = this.extra as EventRequest
                // A null property value means removal, so the request is cleared rather than
                // stored.
                if (value == null) {
                    eventHandler.core.clearRequest(serviceEventRequest, eventRequest)
                } else {
                    eventHandler.core.storeRequest(serviceEventRequest, eventRequest)
                }
                return
            }
            5 -> {
                val eventHandler = this.target as EventHandler

                var event = this.payload as Event
                val core = eventHandler.core
                // Campaign events coming from the install referrer are renamed so they are not counted twice.
                if ("_cmp" == event.name) {
                    val params = event.params
                    if (params != null) {
                        val bundle = params.bundle
                        // An empty bundle skips the check, so the event keeps its name.
                        if (bundle.size() != 0) {
                            val string = bundle.getString("_cis")
                            if ("referrer broadcast" == string || "referrer API" == string) {
                                val logger = core.zzj()
                                val toString = event.toString()
                                logger.info.log(toString, "Event has been filtered ")
                                // For example, a "_cmp" event whose "_cis" is "referrer API" is
                                // rebuilt as "_cmpx" with the same params, origin and timestamp.
                                // Any other "_cis" value leaves it as it is.
                                event = Event("_cmpx", event.params, event.origin, event.timestamp)
                            }
                        }
                    }
                }

                val eventName = event.name
                val configStore = core.configStore
                val eventUtils = core.eventUtils
                MeasurementCore.ensureInitialized(configStore)

                val eventRequest = this.extra as EventRequest
                val packageName = eventRequest.packageName
                // The EES path runs only when the request has a package name and its stored config
                // reports a nonzero o(). Otherwise control falls through to the plain forward at
                // the end of this branch.
                if (!TextUtils.isEmpty(packageName)) {
                    val config = configStore.configsByApp.get(packageName) as L0_2?
                    if (config != null && config.o() != 0) {
                        val configuredName = eventRequest.packageName
                        core.zzj().verbose.log(configuredName, "EES config found for")

                        val configStore2 = core.configStore
                        MeasurementCore.ensureInitialized(configStore2)
                        // An empty name skips the cache, so the pipeline is null and the event is
                        // forwarded unchanged.
                        val pipeline = if (TextUtils.isEmpty(configuredName)) null else configStore2.eesCache.lookup(configuredName) as v_2?

                        if (pipeline == null) {
                            core.zzj().verbose.log(configuredName, "EES not loaded for")
                            eventHandler.forwardEvent(event, eventRequest)
                            return
                        }
                        var applied: Boolean
                        try {
                            MeasurementCore.ensureInitialized(eventUtils)
                            // Parameters become a map, and the name is swapped for its public form
                            // when NameSanitizer has a mapping for it. Otherwise the internal name
                            // is used.
                            val parameters = EventUtils.toParameterMap(event.params.copyBundle(), true)
                            val translated = NameSanitizer.translate(eventName, NameSanitizer.internalNames, NameSanitizer.publicNames)
                            val mappedName = translated ?: eventName
                            applied = pipeline.b(c_2(mappedName, event.timestamp, parameters))
                        } catch (e: zzc) {
                            core.zzj().error.log(eventRequest.appId, eventName, "EES error. appId, eventName")
                            applied = false
                        }
                        if (!applied) {
                            core.zzj().verbose.log(eventName, "EES was not applied to event")
                            eventHandler.forwardEvent(event, eventRequest)
                            return
                        }
                        val result = pipeline.c
                        // If the pipeline changed the event, the rebuilt current version is
                        // forwarded in place of the original.
                        val unchanged = (result.current as c_2).equals(result.original as c_2)
                        val editedResult = pipeline.c
                        if (!unchanged) {
                            core.zzj().verbose.log(eventName, "EES edited event")
                            MeasurementCore.ensureInitialized(eventUtils)
                            eventHandler.forwardEvent(EventUtils.toEvent(editedResult.current as c_2), eventRequest)
                        } else {
                            eventHandler.forwardEvent(event, eventRequest)
                        }
                        // Events created by the pipeline are forwarded after the main event, each
                        // with the same request.
                        if (!(pipeline.c.created as ArrayList<*>).isEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            for (createdEvent in editedResult.created as ArrayList<c_2>) {
                                core.zzj().verbose.log(createdEvent.a, "EES logging created event")
                                MeasurementCore.ensureInitialized(eventUtils)
                                eventHandler.forwardEvent(EventUtils.toEvent(createdEvent), eventRequest)
                            }
                        }
                        return
                    }
                }

                // Reached when there is no package name or no active config, so the event is
                // forwarded as filtered above.
                eventHandler.forwardEvent(event, eventRequest)
                return
            }
            6 -> {
                val eventHandler = this.target as EventHandler
                eventHandler.core.ensureReady()
                val event = this.payload as Event
                val appId = this.extra as String
                // The String in extra is passed as the app id, with no EventRequest involved.
                eventHandler.core.processEvent(event, appId)
                return
            }
            7 -> {
                val eventHandler = this.target as EventHandler
                eventHandler.core.ensureReady()
                val propertyRequest = this.payload as PropertyRequest
                val value = propertyRequest.value()
                val eventRequest = this.extra as EventRequest
                // As in kind 4, a null value removes the property, here by its name.
                if (value == null) {
                    eventHandler.core.removeProperty(propertyRequest.name, eventRequest)
                } else {
                    eventHandler.core.setProperty(propertyRequest, eventRequest)
                }
                return
            }
            8 -> {
                val host = this.target as AppMeasurementHost
                // The queue must be initialized and this task must run on its thread, or the
                // checks fail before any network work starts.
                val taskQueue = (host.owner as AppConfig).taskQueue
                AppConfig.checkInitialized(taskQueue)
                taskQueue.verifyThread()
                // Stays 0 if the connection fails before a response arrives, and that 0 is what
                // postResult then reports.
                var responseCode = 0
                var connection: HttpURLConnection? = null
                var responseHeaders: Map<String, List<String>>? = null
                val responseBody: ByteArray?
                try {
                    val url = this.payload as URL
                    synchronized(N_2::class.java) {}
                    val openConnection = url.openConnection()
                    if (openConnection !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    val httpURLConnection = openConnection as HttpURLConnection
                    httpURLConnection.setDefaultUseCaches(false)
                    // Sets 60 s to connect and 61 s to read. Redirects are not followed, so a 3xx
                    // reaches the callback as its status code.
                    httpURLConnection.setConnectTimeout(60000)
                    httpURLConnection.setReadTimeout(61000)
                    httpURLConnection.setInstanceFollowRedirects(false)
                    httpURLConnection.setDoInput(true)
                    // Assigned only once the connection is configured, so the catch blocks
                    // disconnect only a real HttpURLConnection.
                    connection = httpURLConnection

                    responseCode = httpURLConnection.responseCode
                    responseHeaders = httpURLConnection.getHeaderFields()
                    responseBody = AppMeasurementHost.readResponse(httpURLConnection)
                } catch (e: IOException) {
                    connection?.disconnect()
                    this.postResult(responseCode, e, null, responseHeaders)
                    return
                } catch (th: Throwable) {
                    connection?.disconnect()
                    this.postResult(responseCode, null, null, responseHeaders)
                    throw th
                }
                // On success the connection is closed before the code, body and headers are
                // posted.
                connection?.disconnect()
                this.postResult(responseCode, null, responseBody, responseHeaders)
                return
            }
            9 -> {
                val reference = this.payload as AtomicReference<*>
                // Locks the reference that the waiting thread also uses, so the notify in the
                // finally block is legal and wakes that thread once a value is set or the attempt
                // ends.
                synchronized(reference) {
                    try {
                        val service = this.target as MeasurementService
                        if (service.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            val client = service.client
                            // The early return still runs the finally block, so the waiter wakes
                            // and reads whatever the reference held before.
                            if (client == null) {
                                service.zzj().error.log("Failed to get app instance id")
                                return
                            }
                            @Suppress("UNCHECKED_CAST")
                            (this.payload as AtomicReference<Any?>).set(client.getAppInstanceId(this.extra as EventRequest))
                            val appInstanceId = (this.payload as AtomicReference<*>).get() as String?
                            if (appInstanceId != null) {
                                (this.target as MeasurementService).identity().setAppInstanceId(appInstanceId)
                                (this.target as MeasurementService).settings().appInstanceId.store(appInstanceId)
                            }
                            (this.target as MeasurementService).onServiceCallDone()
                        } else {
                            (this.target as MeasurementService).zzj().warning.log("Analytics storage consent denied; will not get app instance id")
                            (this.target as MeasurementService).identity().setAppInstanceId(null)
                            (this.target as MeasurementService).settings().appInstanceId.store(null)
                            @Suppress("UNCHECKED_CAST")
                            (this.payload as AtomicReference<Any?>).set(null)
                        }
                    } catch (e: RemoteException) {
                        (this.target as MeasurementService).zzj().error.log(e, "Failed to get app instance id")
                    } finally {
                        // Wakes the thread waiting on the reference for the id.
                        (this.payload as java.lang.Object).notify()
                    }
                }
                return
            }
            10 -> {
                val service = this.target as MeasurementService
                // Starts as null and is delivered in the finally block. A missing client, a denied
                // consent or a RemoteException therefore delivers null.
                var appInstanceId: String? = null
                try {
                    if (service.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        val client = service.client
                        if (client == null) {
                            service.zzj().error.log("Failed to get app instance id")
                            return
                        }
                        appInstanceId = client.getAppInstanceId(this.payload as EventRequest)
                        if (appInstanceId != null) {
                            service.identity().setAppInstanceId(appInstanceId)
                            service.settings().appInstanceId.store(appInstanceId)
                        }
                        service.onServiceCallDone()
                    } else {
                        service.zzj().warning.log("Analytics storage consent denied; will not get app instance id")
                        service.identity().setAppInstanceId(null)
                        service.settings().appInstanceId.store(null)
                    }
                } catch (e: RemoteException) {
                    service.zzj().error.log(e, "Failed to get app instance id")
                } finally {
                    // Delivery happens on every path, including the early return when the client
                    // is missing.
                    service.results().deliverAppInstanceId(appInstanceId, this.extra as T_2)
                }
                return
            }
            11 -> {
                val service = this.target as MeasurementService
                val client = service.client
                // Without a connected client the parameters are dropped after logging, and nothing
                // is retried.
                if (client == null) {
                    service.zzj().error.log("Failed to send default event parameters to service")
                    return
                }
                try {
                    client.setDefaultEventParameters(this.payload as EventRequest, this.extra as Bundle)
                    return
                } catch (e: RemoteException) {
                    service.zzj().error.log(e, "Failed to send default event parameters to service")
                    return
                }
            }
            12 -> {
                val serviceHolder = this.payload as ServiceHolder
                val logger = this.extra as Logger
                // The job is finished with the JobParameters held in target, so the system is told
                // this upload request is done.
                logger.verbose.log("AppMeasurementJobService processed last upload request.")
                ((serviceHolder.service as Service) as JobService).onJobFinished(this.target as JobParameters)
                return
            }
            13 -> {
                // finish() runs in the finally block, so the broadcast is released even if a
                // toggle throws.
                val pendingResult = this.target as BroadcastReceiver.PendingResult
                val context = this.extra as Context
                val intent = this.payload as Intent
                try {
                    // A missing extra reads as false, which leaves that proxy component disabled.
                    val booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val sb = "Updating proxies: (BatteryNotLowProxy (" + booleanExtra +
                            "), BatteryChargingProxy (" + booleanExtra2 + "), StorageNotLowProxy (" +
                            booleanExtra3 + "), NetworkStateProxy (" + booleanExtra4 + "), "
                    q_2.d().a(ConstraintProxyUpdateReceiver.a, sb)
                    // Each proxy receiver is enabled or disabled from its own flag, one at a time
                    // in the order logged above.
                    ComponentToggle.setEnabled(context, BatteryNotLowProxy::class.java, booleanExtra)
                    ComponentToggle.setEnabled(context, BatteryChargingProxy::class.java, booleanExtra2)
                    ComponentToggle.setEnabled(context, StorageNotLowProxy::class.java, booleanExtra3)
                    ComponentToggle.setEnabled(context, NetworkStateProxy::class.java, booleanExtra4)
                    return
                } finally {
                    pendingResult.finish()
                }
            }
            else -> {
                // Catches every kind outside 0–13, including the 14 set by the WorkProcessor
                // constructor.
                val token = this.extra as WorkToken
                val extras = this.target as EventResult
                (this.payload as WorkProcessor).startWork(token, extras)
                return
            }
        }
    }
}
