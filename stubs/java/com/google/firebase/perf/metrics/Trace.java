// Stand-in for Firebase (not served here): called members only. Nothing leaves the device; what the SDK would
// send is kept in memory and logged locally (logcat).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, String> attributes = new TreeMap<>();
    private final Map<String, Long> metrics = new TreeMap<>();
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /** A trace that was never started is dropped, as the SDK drops it. */
    public synchronized void stop() {
        if (startedAt < 0) return;
        long durationMs = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        Log.i(TAG, "trace " + name + " " + durationMs + "ms attributes=" + attributes + " metrics=" + metrics);
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        metrics.merge(metricName, incrementBy, Long::sum);
    }
}
