// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no reachable
// registry serves. Crash reports go to Google's servers, which this build cannot reach, so the
// stand-in accepts what the app hands it and sends nothing anywhere. Written from the app's
// callers (LogcatTree, AnalyticsManager); only the members they call exist.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Crashlytics would attach the line to the next crash report; without a report service the
     * line is dropped.
     */
    public void log(String message) {
    }

    /**
     * Crashlytics would upload the exception as a non-fatal report; without a report service it is
     * dropped.
     */
    public void recordException(Throwable throwable) {
    }

    /**
     * Crashlytics would tag the next crash reports with this id; without a report service it is
     * dropped.
     */
    public void setUserId(String identifier) {
    }
}
