/*
 * Injects the shared preferences into HistoryDriverCarAnimation for the Jeta injector, taking them
 * from the ChinaAppScope producer.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryDriverCarAnimation_Metacode implements Metacode<HistoryDriverCarAnimation>, InjectMetacode<HistoryDriverCarAnimation> {

    @Override
    public Class<HistoryDriverCarAnimation> getMasterClass() {
        return HistoryDriverCarAnimation.class;
    }

    @Override
    public void inject(MetaScope<?> scope, HistoryDriverCarAnimation instance) {
        // For any scope not assignable to ChinaAppScope, prefs keeps its current value, such as
        // the one passed to the constructor.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The class has no static injected fields, so this does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
