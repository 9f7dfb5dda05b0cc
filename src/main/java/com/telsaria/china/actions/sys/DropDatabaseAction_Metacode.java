package com.telsaria.china.actions.sys;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DropDatabaseAction_Metacode implements Metacode<DropDatabaseAction>, InjectMetacode<DropDatabaseAction> {

    @Override
    public Class<DropDatabaseAction> getMasterClass() {
        return DropDatabaseAction.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, DropDatabaseAction __instance__) {
        // application is set only for a ChinaAppScope. Without it, execute fails on the null
        // field.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __instance__.application = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).
                    android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }
}
