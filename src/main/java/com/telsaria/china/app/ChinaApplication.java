package com.telsaria.china.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.telsaria.china.log.LogcatTree;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.SharedPreferencesInitializer;

import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.metasitory.MapMetasitory;

import timber.log.Timber;

/**
 * Base Application of an app built on the framework. It brings up the metasitory, logging, the
 * exception handler and the shared prefs, and listens for the end of the process.
 */
public class ChinaApplication extends Application {

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected SharedPreferencesInitializer prefsInitializer;

    protected SubscriptionHandler subscriptionHandler;

    protected BatteryLevelBroadcastReceiver batteryLevelReceiver;
    protected ShutdownBroadcastReceiver shutdownReceiver;

    /**
     * Subclasses call super first: everything they inject or log depends on what is set up here.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // All containers are loaded before the first injection, because the first injection
        // creates the app scope, and which scope class that is comes from the app's container.
        MetaHelper.init(this);
        addMetasitoryContainers((MapMetasitory) MetaHelper.metasitory());

        Timber.plant(new LogcatTree(this));

        MetaHelper.inject(this);
        initExceptionHandler();
        prefsInitializer.init();

        subscriptionHandler = MetaHelper.registerSubscriber(this);
        registerReceivers();
    }

    /**
     * MetaHelper already holds the framework's own container; an app adds its containers here.
     */
    public void addMetasitoryContainers(MapMetasitory metasitory) {
    }

    /**
     * Puts ChinaExceptionHandler in front of the handler installed so far. An app that keeps the
     * platform's crash behaviour overrides this with an empty body.
     */
    public void initExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new ChinaExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    /**
     * Nothing runs after the kill, so the receivers are let go of now rather than leaked.
     */
    @Subscribe
    public void onBeforeKillAppEvent(BeforeKillAppEvent event) {
        unregisterReceivers();
    }

    protected void registerReceivers() {
        batteryLevelReceiver = new BatteryLevelBroadcastReceiver();
        registerReceiver(batteryLevelReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        shutdownReceiver = new ShutdownBroadcastReceiver();
        registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
    }

    /**
     * Safe to call twice (a shutdown followed by killApp): each receiver is unregistered once.
     */
    protected void unregisterReceivers() {
        if (batteryLevelReceiver != null) {
            unregisterReceiver(batteryLevelReceiver);
            batteryLevelReceiver = null;
        }
        if (shutdownReceiver != null) {
            unregisterReceiver(shutdownReceiver);
            shutdownReceiver = null;
        }
    }
}
