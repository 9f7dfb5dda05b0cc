/*
 * Fragment that restarts the app after a fatal error and clears a leftover fatal-error flag in
 * shared preferences. If the flag is already set when the fragment is created, a background thread
 * waits clearErrorFlagMs (10000 by default, or the value given to newInstance) and then removes
 * it. When a FatalErrorEvent arrives, an alarm relaunches the current activity's intent about one
 * second later, and the delegator closes the top activities. The event reaches onFatalErrorEvent
 * through the subscription built in FatalErrorHandlerFragment_Metacode.
 */
package com.telsaria.china.ui.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telsaria.china.app.ChinaExceptionHandler;

import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;

public class FatalErrorHandlerFragment extends ChinaFragment {

    @Inject
    protected SharedPreferences prefs;

    /**
     * Built in onAttach from a copy of the hosting activity's intent. The alarm fires it in
     * onFatalErrorEvent.
     */
    protected PendingIntent restartIntent;

    /**
     * Delay in ms before the fatal error flag is cleared from prefs
     */
    protected int clearErrorFlagMs = 10000;

    public static FatalErrorHandlerFragment newInstance(int flagCheckDurationMs) {
        FatalErrorHandlerFragment fragment = new FatalErrorHandlerFragment();

        Bundle args = new Bundle();
        // The int is boxed and stored as a Serializable. getInt in onCreate still reads it,
        // because the stored value is an Integer.
        args.putSerializable("clearErrorFlagMs", flagCheckDurationMs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restartIntent = PendingIntent.getActivity(activity.getApplication().getBaseContext(), 0, new Intent(activity.getIntent()), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("clearErrorFlagMs")) {
                clearErrorFlagMs = args.getInt("clearErrorFlagMs");
            }
        }

        if (prefs.contains("FATAL_ERROR_FORCE_CLOSE_CAUSE")) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // An interrupt only shortens the wait; the flag is still removed
                        // afterwards. For example, newInstance(5000) clears it about 5 s after
                        // onCreate.
                        Thread.sleep(clearErrorFlagMs);
                    } catch (InterruptedException interruptedException) {
                    }
                    // The flag is checked again because it may have been removed during the wait.
                    if (prefs.contains("FATAL_ERROR_FORCE_CLOSE_CAUSE")) {
                        prefs.edit().remove("FATAL_ERROR_FORCE_CLOSE_CAUSE").apply();
                    }
                }
            }.start();
        }
    }

    @Subscribe
    public void onFatalErrorEvent(ChinaExceptionHandler.FatalErrorEvent event) {
        // Events can arrive after detach, when there is no activity to schedule from.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE)).set(
                            AlarmManager.RTC,
                            System.currentTimeMillis() + 1000,
                            restartIntent);
                    delegator.closeTopActivities();
                }
            });
        }
    }
}
