/*
 * Injects the Android Context into CreateDestinationUnknownJobAction from the ChinaAppScope
 * producer. getMasterClass ties this helper to that action, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateDestinationUnknownJobAction_Metacode implements Metacode<CreateDestinationUnknownJobAction>, InjectMetacode<CreateDestinationUnknownJobAction> {
    @Override
    public Class<CreateDestinationUnknownJobAction> getMasterClass() {
        return CreateDestinationUnknownJobAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, CreateDestinationUnknownJobAction createDestinationUnknownJobAction) {
        ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope;
        // A scope not assignable to ChinaAppScope leaves context as it was, null by default.
        // execute then throws NullPointerException when it reads the caption string.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;

            createDestinationUnknownJobAction.context = chinaAppScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
