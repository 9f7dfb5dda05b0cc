/*
 * Wires ReloginCorporateAction into two scopes. inject fills an instance's prefs and
 * encryptedPrefsProvider from a ChinaAppScope. injectStatic sets the class's static provider from
 * a ClientAppScope, whose producer for this type can be MetaProducerImpl below. Together they give
 * newInstance a source of actions and give each action its preference handles.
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

public class ReloginCorporateAction_Metacode implements Metacode<ReloginCorporateAction>, InjectMetacode<ReloginCorporateAction> {
    @Override
    public Class<ReloginCorporateAction> getMasterClass() {
        return ReloginCorporateAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __metaScope__, final ReloginCorporateAction __instance__) {
        // Neither field is set unless the scope is a ChinaAppScope.
        if (__metaScope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)__metaScope__;
            __instance__.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            __instance__.encryptedPrefsProvider = __scope__.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __metaScope__) {
        // When the scope is not a ClientAppScope, provider is not assigned and newInstance has
        // nothing to call.
        if (__metaScope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl)__metaScope__;
            ReloginCorporateAction.provider = new Provider<ReloginCorporateAction>() {
                @Override
                public ReloginCorporateAction get() {
                   // The scope's producer is looked up on every get() call, not once when the
                   // provider is created.
                   return __scope__.com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer for ReloginCorporateAction, built around a ClientAppScope.
     */
    static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }
        @Override
        public boolean isImplemented() {
            return true;
        }
        @Override
        public Class<? extends ReloginCorporateAction> getEntityClass() {
            return ReloginCorporateAction.class;
        }
        @Override
        public ReloginCorporateAction getInstance() {
            // Returns a new object on every call, so two callers never share one action's
            // hasProblems or errorMessage state.
            return new ReloginCorporateAction();
        }
    }
}
