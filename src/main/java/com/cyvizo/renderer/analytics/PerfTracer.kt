package com.cyvizo.renderer.analytics

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

import java.util.concurrent.ConcurrentHashMap

/**
 * Wrapper around Firebase Performance for custom traces and metrics.
 */
class PerfTracer {

    /**
     * Resolved on first use.
     */
    private val perf: FirebasePerformance by lazy {
        provideInstance()
    }

    // Track active traces by name
    private val activeTraces = ConcurrentHashMap<String, Trace>()

    /**
     * Start a custom trace with optional attributes.
     */
    fun start(name: String, attributes: Map<String, String> = emptyMap()): Trace {
        // Stop existing trace with same name if running
        val existing = activeTraces.remove(name)
        // Restarting a running name stops the earlier trace first, so at most one trace per name
        // is tracked.
        existing?.stop()

        // A new trace from the shared Performance instance
        val trace = perf.newTrace(name)

        // Add attributes
        attributes.forEach { (key, value) ->
            trace.putAttribute(key, value)
        }

        // Started before it is stored, so lookups by name never return an unstarted trace.
        trace.start()
        activeTraces[name] = trace

        // Stopping the returned trace directly leaves its entry in the map until the name is
        // stopped or restarted.
        return trace
    }

    /**
     * Stop a running trace.
     */
    fun stop(name: String) {
        // Removed before stopping, so a second stop of the same name does nothing.
        val trace = activeTraces.remove(name)
        trace?.stop()
    }

    /**
     * Increment a custom metric by a value.
     */
    fun incrementMetric(name: String, metric: String, value: Long = 1L) {
        // Unknown or already stopped names are ignored without error.
        val trace = activeTraces[name]
        trace?.incrementMetric(metric, value)
    }

    /**
     * Add an attribute to a running trace.
     */
    fun putAttribute(name: String, key: String, value: String) {
        val trace = activeTraces[name]
        trace?.putAttribute(key, value)
    }

    companion object {
        @JvmStatic fun provideInstance(): FirebasePerformance =
            FirebasePerformance.getInstance()
    }
}
