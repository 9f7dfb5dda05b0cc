/*
 * Injects RestManager's four Retrofit collaborators from the application scope. Only scopes
 * assignable to ChinaAppScope are handled; for other scopes the fields stay null, which
 * RestManager treats as absent. Each value is taken from the scope's producer once at injection
 * time, so an existing RestManager keeps those instances.
 */
package com.telsaria.china.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RestManager_Metacode implements Metacode<RestManager>, InjectMetacode<RestManager> {

    @Override
    public Class<RestManager> getMasterClass() {
        return RestManager.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final RestManager obj) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // All four are set unconditionally here, so RestManager's constructors can override
            // client or converter only because they run after this injection.
            obj.errorHandler = appScope.retrofit_ErrorHandler_ChinaAppScope_MetaProducer().getInstance();
            obj.converter = appScope.retrofit_converter_Converter_ChinaAppScope_MetaProducer().getInstance();
            obj.requestInterceptor = appScope.retrofit_RequestInterceptor_ChinaAppScope_MetaProducer().getInstance();
            obj.client = appScope.retrofit_client_Client_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
