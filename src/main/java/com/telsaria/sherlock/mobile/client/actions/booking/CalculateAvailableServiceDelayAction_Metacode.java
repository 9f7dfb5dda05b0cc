/*
 * Injector for CalculateAvailableServiceDelayAction. It fills prefs from the application scope's
 * SharedPreferences producer, and only when the scope is assignable to ChinaAppScope. For other
 * scopes prefs keeps its current value, and execute would then fail when it reads the default
 * payment type. Static injection does nothing here.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CalculateAvailableServiceDelayAction_Metacode implements Metacode<CalculateAvailableServiceDelayAction>, InjectMetacode<CalculateAvailableServiceDelayAction> {
	@Override
    public Class<CalculateAvailableServiceDelayAction> getMasterClass() {
        return CalculateAvailableServiceDelayAction.class;
    }
    
    @Override
    public void inject(MetaScope<?> scope, CalculateAvailableServiceDelayAction target) {
        // The type check guards the cast to the scope implementation below it.
        if (scope.isAssignable(ChinaAppScope.class))
            target.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
