/*
 * Supplies JsonManagerConverter's injection: inject sets jsonManager from the app scope's producer
 * when the scope is a ChinaAppScope and otherwise leaves it null. No producer class is declared
 * here, so converters are created with new and inject themselves. The exclusion plan is never
 * injected and comes only from the constructor.
 */
package com.telsaria.china.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class JsonManagerConverter_Metacode implements Metacode<JsonManagerConverter>, InjectMetacode<JsonManagerConverter> {

    @Override
    public Class<JsonManagerConverter> getMasterClass() {
        return JsonManagerConverter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, JsonManagerConverter target) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl delegate = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            target.jsonManager = delegate.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
