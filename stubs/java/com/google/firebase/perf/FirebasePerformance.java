// Stand-in for Firebase (not served here): called members only. Nothing leaves the device; what the SDK would
// send is kept in memory and logged locally (logcat).
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static FirebasePerformance instance;

    private FirebasePerformance() {}

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
