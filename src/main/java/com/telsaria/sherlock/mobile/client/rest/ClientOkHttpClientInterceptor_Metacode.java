/*
 * Wires ClientOkHttpClientInterceptor into Jeta dependency injection. It names the master class,
 * fills the injected preference provider from a scope, and supplies a producer that creates one
 * shared instance and returns it on every later call. inject sets the field only when the scope is
 * assignable to ChinaAppScope; with any other scope the field is left untouched.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientOkHttpClientInterceptor_Metacode implements Metacode<ClientOkHttpClientInterceptor>,
    InjectMetacode<ClientOkHttpClientInterceptor> {


    public Class<ClientOkHttpClientInterceptor> getMasterClass() {
            return ClientOkHttpClientInterceptor.class;
            }


    static public class MetaProducerImpl implements
        ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer {

        public ClientAppScope __scope__;
        /**
         * volatile lets the unlocked first check in getInstance see an instance that another
         * thread has fully published.
         */
        private volatile ClientOkHttpClientInterceptor instance;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
            }

        public Class<? extends ClientOkHttpClientInterceptor> getEntityClass() {
            return ClientOkHttpClientInterceptor.class;
            }

        public ClientOkHttpClientInterceptor getInstance() {
            // This is double-checked locking. Once the instance exists, the fast path skips
            // synchronization. The second check inside the lock stops two threads that both saw
            // null from each building an instance.
            if (instance != null) {
                return instance;
                }

            synchronized (this) {
                if (instance != null) {
                    return instance;
                    }

                // The constructor itself runs MetaHelper.inject on the new object before it is
                // stored and returned.
                instance = new ClientOkHttpClientInterceptor();
                return instance;
                }
            }

        public boolean isImplemented() {
            return true;
            }
        }

    public void inject(MetaScope<?> __scope__, ClientOkHttpClientInterceptor instance) {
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
     * Nothing static needs filling, because the interceptor has only an instance field marked for
     * injection.
     */
    public void injectStatic(MetaScope<?> __scope__) {
        {
            }

        }
}
