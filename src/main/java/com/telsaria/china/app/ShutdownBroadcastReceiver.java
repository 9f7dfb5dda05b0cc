package com.telsaria.china.app;

import android.content.Context;
import android.content.Intent;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.services.ChinaBroadcastReceiver;

import org.brooth.jeta.inject.Inject;

/**
 * Turns the device shutdown broadcast into a BeforeKillAppEvent, since a shutdown ends the process
 * just like killApp does. ChinaApplication registers it.
 */
public class ShutdownBroadcastReceiver extends ChinaBroadcastReceiver {

    @Inject
    protected EventBus bus;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            bus.publish(new BeforeKillAppEvent());
        }
    }
}
