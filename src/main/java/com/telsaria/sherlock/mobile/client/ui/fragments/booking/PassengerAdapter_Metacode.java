/*
 * Injects PassengerAdapter's context from a ChinaAppScope producer and leaves the adapter
 * unchanged for any other scope. injectStatic is empty because the adapter has no static fields to
 * fill.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unchecked") public class PassengerAdapter_Metacode implements Metacode<PassengerAdapter>, InjectMetacode<PassengerAdapter> {
    @Override public Class<PassengerAdapter> getMasterClass() {
        return PassengerAdapter.class;
    }
    @Override public void inject(final MetaScope<?> __scope__, final PassengerAdapter instance) {
        if (__scope__.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> __s__ = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
            // The cast to the scope implementation is what gives access to the Context producer
            // accessor.
            instance.context = __s__.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> __scope__) {}
}
