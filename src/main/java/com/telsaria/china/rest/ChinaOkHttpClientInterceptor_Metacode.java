/*
 * Connects ChinaOkHttpClientInterceptor to the app scope. inject copies the event bus and the
 * application from the scope's producers. MetaProducerImpl returns a single interceptor per
 * producer, created on first request. Keeping one instance matters because each construction
 * registers another connectivity receiver and another event subscriber.
 */
package com.telsaria.china.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChinaOkHttpClientInterceptor_Metacode implements Metacode<ChinaOkHttpClientInterceptor>, InjectMetacode<ChinaOkHttpClientInterceptor> {

    @Override
    public Class<ChinaOkHttpClientInterceptor> getMasterClass() {
        return ChinaOkHttpClientInterceptor.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ChinaOkHttpClientInterceptor target) {
        // For any scope that is not a ChinaAppScope, bus and app stay null, yet the interceptor's
        // constructor needs app to register its receiver.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl delegate = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            target.bus = delegate.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            target.app = delegate.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    static public class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {

        public ChinaAppScope __scope__;
        /**
         * This field is volatile so that the double-checked lock in getInstance publishes a fully
         * constructed interceptor.
         */
        private volatile ChinaOkHttpClientInterceptor instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends ChinaOkHttpClientInterceptor> getEntityClass() {
            return ChinaOkHttpClientInterceptor.class;
        }

        @Override
        public ChinaOkHttpClientInterceptor getInstance() {
            // The second null check inside the lock stops two racing threads from each creating an
            // interceptor and registering a receiver twice.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new ChinaOkHttpClientInterceptor();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }

}
