/*
 * Injection helper for DeliveryStatusTypeJsonAdapter. It sets the adapter's jsonManager from the
 * scope's JsonManager producer.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliveryStatusTypeJsonAdapter_Metacode implements Metacode<DeliveryStatusTypeJsonAdapter>, InjectMetacode<DeliveryStatusTypeJsonAdapter> {

    public Class<DeliveryStatusTypeJsonAdapter> getMasterClass() {
        return DeliveryStatusTypeJsonAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, DeliveryStatusTypeJsonAdapter master) {
        // Only a scope assignable to ChinaAppScope supplies a JsonManager. Any other scope leaves
        // the field null, and the adapter's methods would then throw a NullPointerException.
        if (scope.isAssignable(ChinaAppScope.class))
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
