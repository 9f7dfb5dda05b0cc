package com.telsaria.china.actions.sys;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClearDataAction_Metacode implements Metacode<ClearDataAction>, InjectMetacode<ClearDataAction> {

    @Override
    public Class<ClearDataAction> getMasterClass() {
        return ClearDataAction.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, ClearDataAction __instance__) {
        // application and prefs are injected only for a ChinaAppScope; other scopes leave both
        // fields as they were.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __instance__.application = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).
                    android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            __instance__.prefs =((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).
                    android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected for this class.
     */
    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }
}
