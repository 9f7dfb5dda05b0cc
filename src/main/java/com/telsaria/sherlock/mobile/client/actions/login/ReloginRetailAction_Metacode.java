/*
 * Connects ReloginRetailAction to the injection scopes. inject sets an instance's prefs and
 * encryptedPrefsProvider from a ChinaAppScope. injectStatic gives the class a static provider that
 * pulls actions from a ClientAppScope producer, which can be MetaProducerImpl below.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReloginRetailAction_Metacode implements Metacode<ReloginRetailAction>, InjectMetacode<ReloginRetailAction> {
    @Override
    public Class<ReloginRetailAction> getMasterClass() {
        return ReloginRetailAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __metaScope__, final ReloginRetailAction __instance__) {
        // Both preference handles are set only for a ChinaAppScope.
        if (__metaScope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)__metaScope__;
            __instance__.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            __instance__.encryptedPrefsProvider = __scope__.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __metaScope__) {
        // Any other scope leaves ReloginRetailAction.provider unassigned, so newInstance depends
        // on a ClientAppScope reaching this point first.
        if (__metaScope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl)__metaScope__;
            ReloginRetailAction.provider = new Provider<ReloginRetailAction>() {
                @Override
                public ReloginRetailAction get() {
                   // The producer is resolved from the captured scope on each get() call.
                   return __scope__.com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer for ReloginRetailAction that keeps the ClientAppScope it was built with.
     */
    static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }
        @Override
        public boolean isImplemented() {
            return true;
        }
        @Override
        public Class<? extends ReloginRetailAction> getEntityClass() {
            return ReloginRetailAction.class;
        }
        @Override
        public ReloginRetailAction getInstance() {
            // Each call builds a new action, so the inherited problem fields start fresh for every
            // relogin.
            return new ReloginRetailAction();
        }
    }
}
