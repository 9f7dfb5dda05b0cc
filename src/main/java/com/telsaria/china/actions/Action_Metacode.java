/*
 * Jeta injection for Action: when the scope is assignable to ChinaAppScope, actionExecutor comes
 * from that scope's ActionExecutor producer; otherwise the field keeps its current value.
 */
package com.telsaria.china.actions;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class Action_Metacode
        implements
        Metacode<Action>,
        InjectMetacode<Action> {

    public Class<Action> getMasterClass() {
        return Action.class;
    }

    public void inject(MetaScope<?> __scope__, Action instance) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            instance.actionExecutor = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> __scope__) {
    }

}
