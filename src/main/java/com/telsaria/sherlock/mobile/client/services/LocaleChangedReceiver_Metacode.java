/*
 * Sets the receiver's protected actionExecutor field from the application scope's producer,
 * assigning it directly because this class is in the same package.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LocaleChangedReceiver_Metacode implements Metacode<LocaleChangedReceiver>, InjectMetacode<LocaleChangedReceiver> {
    public Class<LocaleChangedReceiver> getMasterClass() {
        return LocaleChangedReceiver.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LocaleChangedReceiver instance) {
        // Other scopes leave actionExecutor unassigned, and injectStatic stays empty because the
        // receiver has no static injected fields.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> scope) {
    }
}
