/*
 * Supplies SetAsDirectedDropoffStopAction with its Android Context under Jeta's inject contract.
 * If the scope is a ChinaAppScope, the context comes from that scope's Context producer and is
 * assigned to the action's field. Other scopes leave the field as it is, and static injection does
 * nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetAsDirectedDropoffStopAction_Metacode implements Metacode<SetAsDirectedDropoffStopAction>, InjectMetacode<SetAsDirectedDropoffStopAction> {

    @Override
    public Class<SetAsDirectedDropoffStopAction> getMasterClass() {
        return SetAsDirectedDropoffStopAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final SetAsDirectedDropoffStopAction masterInstance) {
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
