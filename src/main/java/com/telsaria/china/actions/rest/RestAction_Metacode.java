package com.telsaria.china.actions.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RestAction_Metacode implements Metacode<RestAction>, InjectMetacode<RestAction> {

    @Override
    public Class<RestAction> getMasterClass() {
        return RestAction.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, RestAction __instance__) {
        // rest is set only for a ChinaAppScope; any other scope leaves the field untouched.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __instance__.rest = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).
                    com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }
}
