/*
 * Supplies injection for ReloginAnonymousAction. When the scope is a ChinaAppScope, inject copies
 * that scope's SharedPreferences instance into the action's prefs field; injectStatic has nothing
 * to set.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReloginAnonymousAction_Metacode implements Metacode<ReloginAnonymousAction>, InjectMetacode<ReloginAnonymousAction> {
    @Override
    public Class<ReloginAnonymousAction> getMasterClass() {
        return ReloginAnonymousAction.class;
    }

    @Override
    public void injectStatic(MetaScope<?> __metaScope__) {
    }

    @Override
    public void inject(MetaScope<?> __metaScope__, ReloginAnonymousAction __instance__) {
        // For any scope that is not a ChinaAppScope, prefs is left as it was.
        if (__metaScope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)__metaScope__;
            __instance__.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
