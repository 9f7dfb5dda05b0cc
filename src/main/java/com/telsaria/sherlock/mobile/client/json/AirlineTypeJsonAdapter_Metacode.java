/*
 * Injects the adapter's JsonManager from ChinaAppScope's producer; it has no static fields to
 * fill.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AirlineTypeJsonAdapter_Metacode implements Metacode<AirlineTypeJsonAdapter>, InjectMetacode<AirlineTypeJsonAdapter> {
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, AirlineTypeJsonAdapter instance) {
        // Only scopes assignable to ChinaAppScope supply the manager; with any other scope
        // jsonManager stays null and the adapter's methods then fail with NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public Class<AirlineTypeJsonAdapter> getMasterClass() {
        return AirlineTypeJsonAdapter.class;
    }
}
