/*
 * Supplies GetWelcomeRouteListAction's context from a ChinaAppScope producer. With any other scope
 * the context stays null; execute then fails inside its try, logs the error and returns null.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetWelcomeRouteListAction_Metacode implements Metacode<GetWelcomeRouteListAction>, InjectMetacode<GetWelcomeRouteListAction> {
    public GetWelcomeRouteListAction_Metacode() {}

    @Override
    public Class<GetWelcomeRouteListAction> getMasterClass() {
        return GetWelcomeRouteListAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, GetWelcomeRouteListAction entity) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            entity.context = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
