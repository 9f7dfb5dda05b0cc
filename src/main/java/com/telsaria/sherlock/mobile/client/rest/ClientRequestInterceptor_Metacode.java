/*
 * Lets Jeta inject the three dependencies of ClientRequestInterceptor from an application scope: a
 * Context, the SharedPreferences and the encrypted preference provider. Each field is set in its
 * own block, and only when the scope is assignable to ChinaAppScope. With any other scope all
 * three stay null.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientRequestInterceptor_Metacode implements Metacode<ClientRequestInterceptor>,
    InjectMetacode<ClientRequestInterceptor> {


    public Class<ClientRequestInterceptor> getMasterClass() {
            return ClientRequestInterceptor.class;
            }


    public void inject(MetaScope<?> __scope__, ClientRequestInterceptor instance) {
        {
            if (__scope__.isAssignable(ChinaAppScope.class)) {
                ChinaAppScope_Metacode.MetaScopeImpl __local__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
                // Each value comes from the scope's producer for that type, so whether it is
                // shared depends on that producer.
                instance.context = __local__
                    .android_content_Context_ChinaAppScope_MetaProducer()
                    .getInstance();
                }
            }
        {
            if (__scope__.isAssignable(ChinaAppScope.class)) {
                ChinaAppScope_Metacode.MetaScopeImpl __local__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
                instance.prefs = __local__
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
                }
            }
        {
            if (__scope__.isAssignable(ChinaAppScope.class)) {
                ChinaAppScope_Metacode.MetaScopeImpl __local__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
                instance.encryptedPrefsProvider = __local__
                    .com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer()
                    .getInstance();
                }
            }

    }

    /**
     * Nothing static needs filling, because ClientRequestInterceptor marks only instance fields
     * for injection.
     */
    public void injectStatic(MetaScope<?> __scope__) {
        {
            }

        }
}
