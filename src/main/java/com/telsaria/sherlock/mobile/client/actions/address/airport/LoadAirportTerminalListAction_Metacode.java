/*
 * Fills the dbManager and prefs fields of a LoadAirportTerminalListAction from a Jeta meta scope,
 * taking each instance from that scope's matching producer.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAirportTerminalListAction_Metacode implements Metacode<LoadAirportTerminalListAction>, InjectMetacode<LoadAirportTerminalListAction> {

/* public members */

    public Class<LoadAirportTerminalListAction> getMasterClass() {
        return LoadAirportTerminalListAction.class;
    }

/* InjectMetacode<T> */

    @Override
    public void inject(MetaScope<?> ms, LoadAirportTerminalListAction t) {
        // Injection happens only when the scope is assignable to the app scope type; for any other
        // scope both fields stay null and execute would throw NullPointerException.
        if (ms.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> ms_ChinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)ms;
            t.dbManager = ms_ChinaAppScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            t.prefs = ms_ChinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because the action declares no static injected fields.
     */
    @Override
    public void injectStatic(MetaScope<?> ms) {
    }
}
