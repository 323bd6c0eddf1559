// Stand-in for Firebase (not served here): called members only. Nothing leaves the device; what the SDK would
// send is kept in memory and logged locally (logcat).
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final int MAX_LOG_LINES = 64;
    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new TreeMap<>();
    private final Deque<String> logLines = new ArrayDeque<>();
    private String userId = "";
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {}

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    /** Kept with the next report, as the SDK keeps its recent log lines. */
    public synchronized void log(String message) {
        if (logLines.size() == MAX_LOG_LINES) logLines.removeFirst();
        logLines.addLast(message);
        Log.d(TAG, "log " + message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled) return;
        Log.w(TAG, "non-fatal " + throwable + " user=" + userId + " keys=" + customKeys + " logs=" + logLines);
        logLines.clear();
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.d(TAG, "key " + key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
        Log.d(TAG, "user id " + identifier);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
