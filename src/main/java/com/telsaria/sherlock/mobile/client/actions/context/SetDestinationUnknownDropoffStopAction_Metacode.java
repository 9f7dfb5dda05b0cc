/*
 * Injection helper for the action above. When the given scope is assignable to the app scope, it
 * casts the scope and fills the action's Android Context from that scope's producer. Any other
 * scope leaves the field untouched. There are no static members to inject, so injectStatic does
 * nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetDestinationUnknownDropoffStopAction_Metacode implements Metacode<SetDestinationUnknownDropoffStopAction>, InjectMetacode<SetDestinationUnknownDropoffStopAction> {
    @Override public Class<SetDestinationUnknownDropoffStopAction> getMasterClass() {return SetDestinationUnknownDropoffStopAction.class;}

    @Override
    public void inject(MetaScope<?> scope, SetDestinationUnknownDropoffStopAction client) {
        // This check keeps the cast on the next line from throwing ClassCastException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl _scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            client.context = _scope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> _scope) {

    }
}
