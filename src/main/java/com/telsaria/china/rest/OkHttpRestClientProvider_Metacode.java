/*
 * Performs field injection for OkHttpRestClientProvider. inject sets interceptorProvider only when
 * the scope is assignable to ChinaAppScope, and leaves it untouched for any other scope.
 * injectStatic does nothing.
 */
package com.telsaria.china.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class OkHttpRestClientProvider_Metacode implements Metacode<OkHttpRestClientProvider>, InjectMetacode<OkHttpRestClientProvider> {

    @Override
    public Class<OkHttpRestClientProvider> getMasterClass() {
        return OkHttpRestClientProvider.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final OkHttpRestClientProvider obj) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast follows the isAssignable check, so it expects any ChinaAppScope scope to be
            // this implementation.
            final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // The provider is lazy: each get call asks the scope's producer for an instance at
            // that moment, so whether calls share one interceptor depends on the producer.
            obj.interceptorProvider = new Provider<ChinaOkHttpClientInterceptor>() {

                @Override
                public ChinaOkHttpClientInterceptor get() {
                    return appScope.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
