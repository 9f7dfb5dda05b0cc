/*
 * Injects the jsonManager of a ShortCreditCardTypeJsonAdapter from a Jeta meta scope, using the
 * JsonManager producer when the scope is a ChinaAppScope. Other scopes inject nothing, and the
 * static injection step is empty.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ShortCreditCardTypeJsonAdapter_Metacode implements Metacode<ShortCreditCardTypeJsonAdapter>, InjectMetacode<ShortCreditCardTypeJsonAdapter> {
    public Class<ShortCreditCardTypeJsonAdapter> getMasterClass() {
        return ShortCreditCardTypeJsonAdapter.class;
    }

    public void inject(MetaScope<?> __scope, ShortCreditCardTypeJsonAdapter v) {
        // This check guards the cast; without it, a scope of another type would throw
        // ClassCastException.
        if (__scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl __so;
            __so = (ChinaAppScope_Metacode.MetaScopeImpl) __scope;
            v.jsonManager = __so.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> __scope) {
    }

}
