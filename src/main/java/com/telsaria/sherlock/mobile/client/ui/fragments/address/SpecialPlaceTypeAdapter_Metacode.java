/*
 * Generated injection for the special-place type adapter, which sets its context from the app
 * scope's context producer.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Scope injection metacode for SpecialPlaceTypeAdapter
 */
public class SpecialPlaceTypeAdapter_Metacode implements Metacode<SpecialPlaceTypeAdapter>, InjectMetacode<SpecialPlaceTypeAdapter> {
    public Class<SpecialPlaceTypeAdapter> getMasterClass() {
        return SpecialPlaceTypeAdapter.class;
    }
    public void injectStatic(MetaScope<?> scope) {
    }
    public void inject(MetaScope<?> scope, SpecialPlaceTypeAdapter adapter) {
        // Any other scope leaves context unset.
        if (scope.isAssignable(ChinaAppScope.class))
            adapter.context = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
    }
}
