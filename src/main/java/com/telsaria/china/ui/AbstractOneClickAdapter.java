/*
 * Rate-limits repeated actions: canPerform() returns true, and records the current
 * elapsed-realtime clock, only when at least oneClickThreshold milliseconds have passed since the
 * last accepted call. Subclasses wrap their listener callbacks in this gate.
 */
package com.telsaria.china.ui;

import android.os.SystemClock;

public abstract class AbstractOneClickAdapter {
    protected long oneClickThreshold;

    private volatile long mLastClickTime;

    {
        oneClickThreshold = 500L;
        // Starting one threshold in the past lets the very first call pass, since
        // elapsedRealtime() is never negative.
        mLastClickTime = -oneClickThreshold;
    }

    public AbstractOneClickAdapter() {}

    public AbstractOneClickAdapter(long oneClickThreshold) {
        this.oneClickThreshold = oneClickThreshold;
    }

    public boolean canPerform() {
        if (!canPerform(mLastClickTime)) return false;
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public boolean canPerform(long lastClickTime) {
        long currentClickTime = SystemClock.elapsedRealtime();
        return currentClickTime - lastClickTime >= oneClickThreshold;
    }

    public void resetOneClickThreshold() {
        mLastClickTime = -oneClickThreshold;
    }
}
