package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injects an Android Context into GetBookingAvailableServiceAction, but only from a ChinaAppScope.
 */
public class GetBookingAvailableServiceAction_Metacode implements Metacode<GetBookingAvailableServiceAction>, InjectMetacode<GetBookingAvailableServiceAction> {

    @Override
    public Class<GetBookingAvailableServiceAction> getMasterClass() {
        return GetBookingAvailableServiceAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetBookingAvailableServiceAction masterInstance) {
        // The cast depends on this check. For other scopes the context field stays as it was.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;

            Context instance = chinaScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
            masterInstance.context = instance;
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
