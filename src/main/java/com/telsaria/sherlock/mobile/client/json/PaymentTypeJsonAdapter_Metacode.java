/*
 * Injection helper for PaymentTypeJsonAdapter, which draws its two dependencies from two scopes.
 * The JsonManager comes from a ChinaAppScope and the PaymentType factory from a ClientAppScope. A
 * scope that matches only one of them leaves the other field null.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PaymentTypeJsonAdapter_Metacode implements Metacode<PaymentTypeJsonAdapter>, InjectMetacode<PaymentTypeJsonAdapter> {

    public Class<PaymentTypeJsonAdapter> getMasterClass() {
        return PaymentTypeJsonAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, PaymentTypeJsonAdapter master) {
        if (scope.isAssignable(ChinaAppScope.class))
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s= (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The factory asks the scope's PaymentType producer at each getPaymentType call, not
            // once at injection. s is final so the anonymous class can capture it.
            master.paymentTypeMetaFactory = new PaymentType.PaymentTypeMetaFactory() {
                @Override
                public PaymentType getPaymentType() {
                    return s.com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
