/*
 * Injects MetaHelper's fields. inject sets bus from the EventBus producer of an application scope
 * and does nothing for other scopes; injectStatic does nothing.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MetaHelper_Metacode implements Metacode<MetaHelper>, InjectMetacode<MetaHelper> {

    public Class<MetaHelper> getMasterClass() {
        return MetaHelper.class;
    }

    public void injectStatic(MetaScope<?> scope) {

    }

    public void inject(MetaScope<?> scope, MetaHelper target) {
        // The cast below is valid only because this check confirmed an application scope.
        if (scope.isAssignable(ChinaAppScope.class)) {
            target.bus = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
