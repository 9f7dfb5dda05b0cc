/*
 * Fills in the prefs field of a CallSupportCenterConfirmModalFragment from the app scope. inject
 * copies a SharedPreferences instance from the scope's producer onto the fragment. injectStatic
 * has nothing static to bind.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CallSupportCenterConfirmModalFragment_Metacode implements Metacode<CallSupportCenterConfirmModalFragment>, InjectMetacode<CallSupportCenterConfirmModalFragment> {
    
    public Class<CallSupportCenterConfirmModalFragment> getMasterClass() {
        return CallSupportCenterConfirmModalFragment.class;
    }
    
    public void inject(MetaScope<?> __metaScope, CallSupportCenterConfirmModalFragment __master) {
        // The cast to ChinaAppScope_Metacode.MetaScopeImpl happens only after isAssignable passes.
        // For any other scope the method returns and prefs keeps whatever value it already had.
        if (__metaScope.isAssignable(ChinaAppScope.class))
            __master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) __metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
    
    public void injectStatic(MetaScope<?> __metaScope) {
        // do nothing
    }
}
