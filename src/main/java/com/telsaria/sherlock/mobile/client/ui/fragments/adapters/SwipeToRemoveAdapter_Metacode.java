/*
 * Fills SwipeToRemoveAdapter's injected prefs field from the scope that the injection library
 * passes in.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SwipeToRemoveAdapter_Metacode implements Metacode<SwipeToRemoveAdapter>, InjectMetacode<SwipeToRemoveAdapter> {

    public Class<SwipeToRemoveAdapter> getMasterClass() {
        return SwipeToRemoveAdapter.class;
    }

    /**
     * No static injection is needed.
     */
    public void injectStatic(MetaScope<?> scope) {

    }

    public void inject(MetaScope<?> scope, SwipeToRemoveAdapter it) {
        // The field is assigned only in a ChinaAppScope. In any other scope it is left unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            it.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
