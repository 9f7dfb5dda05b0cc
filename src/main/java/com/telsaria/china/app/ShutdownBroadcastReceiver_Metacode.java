package com.telsaria.china.app;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injection code for ShutdownBroadcastReceiver, run by ChinaBroadcastReceiver's constructor.
 */
public class ShutdownBroadcastReceiver_Metacode implements Metacode<ShutdownBroadcastReceiver>, InjectMetacode<ShutdownBroadcastReceiver> {

    @Override
    public Class<ShutdownBroadcastReceiver> getMasterClass() {
        return ShutdownBroadcastReceiver.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ShutdownBroadcastReceiver obj) {
        // Any other scope leaves bus unassigned.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            obj.bus = appScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
