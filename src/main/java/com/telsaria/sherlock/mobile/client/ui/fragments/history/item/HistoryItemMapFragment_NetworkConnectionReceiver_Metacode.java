/*
 * Fills the connectivityManager field of HistoryItemMapFragment's NetworkConnectionReceiver from a
 * Jeta scope assignable to ChinaAppScope; other scopes leave the field as it was.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryItemMapFragment_NetworkConnectionReceiver_Metacode implements Metacode<HistoryItemMapFragment.NetworkConnectionReceiver>, InjectMetacode<HistoryItemMapFragment.NetworkConnectionReceiver> {
    public Class<HistoryItemMapFragment.NetworkConnectionReceiver> getMasterClass() {
        return HistoryItemMapFragment.NetworkConnectionReceiver.class;
    }

    public void inject(MetaScope<?> scope, HistoryItemMapFragment.NetworkConnectionReceiver master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on a scope assignable to ChinaAppScope being its MetaScopeImpl.
            ChinaAppScope_Metacode.MetaScopeImpl<?> __ptm_scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.connectivityManager = __ptm_scope.android_net_ConnectivityManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The receiver has no static members to inject, so this does nothing for any scope.
     */
    public void injectStatic(MetaScope<?> scope) {
    }
}
