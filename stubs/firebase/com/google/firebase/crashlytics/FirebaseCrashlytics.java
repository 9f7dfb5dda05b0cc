// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no reachable
// registry serves. Crash reports go to Google's servers, which this build cannot reach, so the
// stand-in keeps in memory what the app hands it for the next report (the user id, the recent log
// lines, the non-fatal exceptions) and sends nothing anywhere. Written from the app's callers
// (LogcatTree, AnalyticsManager); beside their members, getters let a test read the pending report.
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class FirebaseCrashlytics {

    /** Crashlytics keeps the last 64 kB of log lines with a report and drops older ones. */
    private static final int MAX_LOG_CHARS = 64 * 1024;
    /** Crashlytics keeps at most eight non-fatal exceptions until they are sent. */
    private static final int MAX_EXCEPTIONS = 8;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<String> log = new ArrayDeque<>();
    private int logChars;
    private final Deque<Throwable> exceptions = new ArrayDeque<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Adds the line to the log that goes with the next report, dropping the oldest beyond 64 kB. */
    public synchronized void log(String message) {
        String line = String.valueOf(message);
        log.addLast(line);
        logChars += line.length();
        while (logChars > MAX_LOG_CHARS && log.size() > 1) {
            logChars -= log.removeFirst().length();
        }
    }

    /** Keeps the exception as a non-fatal report, the newest eight at most. */
    public synchronized void recordException(Throwable throwable) {
        exceptions.addLast(throwable);
        while (exceptions.size() > MAX_EXCEPTIONS) {
            exceptions.removeFirst();
        }
    }

    /** Tags the next reports with this id. */
    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** The log lines the next report would carry, oldest first. */
    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    /** The non-fatal exceptions not yet sent, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
