/*
 * Injects the Android Context into AvailableContactAdapter, but only when the given scope is
 * assignable to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AvailableContactAdapter_Metacode
        implements Metacode<AvailableContactAdapter>
          , InjectMetacode<AvailableContactAdapter>  {

    public Class<AvailableContactAdapter> getMasterClass() {
        return AvailableContactAdapter.class;
    }

    public void inject(MetaScope<?> scope, AvailableContactAdapter bean) {
        // For any other scope nothing happens and context stays as it was. The cast relies on the
        // scope being ChinaAppScope's MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            bean.context = scopeImpl.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> scope) {
    }
}
