/*
 * Injection helper for LoyaltyCardTypeJsonAdapter. It sets the adapter's jsonManager from the
 * scope's JsonManager producer.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoyaltyCardTypeJsonAdapter_Metacode implements Metacode<LoyaltyCardTypeJsonAdapter>, InjectMetacode<LoyaltyCardTypeJsonAdapter> {

    public Class<LoyaltyCardTypeJsonAdapter> getMasterClass() {
        return LoyaltyCardTypeJsonAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LoyaltyCardTypeJsonAdapter master) {
        // Only a ChinaAppScope-assignable scope fills jsonManager. With any other scope the field
        // stays null, and both adapter methods would throw a NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class))
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
