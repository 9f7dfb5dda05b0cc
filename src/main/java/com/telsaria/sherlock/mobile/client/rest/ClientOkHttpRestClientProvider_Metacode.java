/*
 * Lets Jeta fill ClientOkHttpRestClientProvider.prefs from an application scope. The field is set
 * only when the scope is assignable to ChinaAppScope, and is otherwise left as it was.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientOkHttpRestClientProvider_Metacode implements Metacode<ClientOkHttpRestClientProvider>,
        InjectMetacode<ClientOkHttpRestClientProvider> {


    @Override
    public Class<ClientOkHttpRestClientProvider> getMasterClass() {
        return ClientOkHttpRestClientProvider.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, ClientOkHttpRestClientProvider instance) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __local__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            instance.prefs = __local__
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    /**
     * Left empty because the provider has no static fields marked for injection.
     */
    @Override
    public void injectStatic(MetaScope<?> __scope__) {

    }
}
