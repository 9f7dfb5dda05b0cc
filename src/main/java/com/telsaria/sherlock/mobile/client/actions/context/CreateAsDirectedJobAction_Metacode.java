/*
 * Injects the Android Context into CreateAsDirectedJobAction from the ChinaAppScope producer.
 * getMasterClass ties this helper to that action, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateAsDirectedJobAction_Metacode implements Metacode<CreateAsDirectedJobAction>, InjectMetacode<CreateAsDirectedJobAction> {
    @Override
    public Class<CreateAsDirectedJobAction> getMasterClass() {
        return CreateAsDirectedJobAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, CreateAsDirectedJobAction createAsDirectedJobAction) {
        ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope;
        // A scope not assignable to ChinaAppScope leaves context unset. execute then throws
        // NullPointerException when it reads the caption string.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;

            createAsDirectedJobAction.context = chinaAppScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
