package com.telsaria.china.app;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injection code for BatteryLevelBroadcastReceiver, run by ChinaBroadcastReceiver's constructor.
 */
public class BatteryLevelBroadcastReceiver_Metacode implements Metacode<BatteryLevelBroadcastReceiver>, InjectMetacode<BatteryLevelBroadcastReceiver> {

    @Override
    public Class<BatteryLevelBroadcastReceiver> getMasterClass() {
        return BatteryLevelBroadcastReceiver.class;
    }

    /**
     * The registry lists Inject for the receiver, but it takes nothing from a scope: there is
     * nothing to set.
     */
    @Override
    public void inject(final MetaScope<?> scope, final BatteryLevelBroadcastReceiver obj) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
