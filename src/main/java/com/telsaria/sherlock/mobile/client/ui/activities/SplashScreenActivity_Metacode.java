/*
 * Injects SplashScreenActivity's fields from a dependency scope and lets the client app scope
 * produce the activity itself. Shared preferences come from ChinaAppScope, and the three target
 * activity classes come from ClientAppScope as Class objects rather than instances. A scope that
 * matches both types fills all four fields, and a scope that matches neither leaves them
 * unchanged.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SplashScreenActivity_Metacode implements Metacode<SplashScreenActivity>, InjectMetacode<SplashScreenActivity> {

    public Class<SplashScreenActivity> getMasterClass() {
        return SplashScreenActivity.class;
    }

    public void injectStatic(MetaScope<?> scope) {
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void inject(MetaScope<?> scope, SplashScreenActivity instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.prefs = chinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            // getEntityClass is used instead of getInstance because these fields hold classes that
            // the splash passes to Intent targets, so each producer decides which concrete
            // subclass is started.
            instance.welcomeActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.mainActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.baseActionActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_MetaProducer {

        public ClientAppScope __scope__;

        // Keeps the scope passed at construction; no method of this producer reads it.
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
        public Class<? extends SplashScreenActivity> getEntityClass() {
            Class<? extends SplashScreenActivity> clazz = SplashScreenActivity.class;
            return clazz;
        }

        public SplashScreenActivity getInstance() {
            // Each call creates a new activity object with the plain constructor and injects
            // nothing into it.
            SplashScreenActivity instance = new SplashScreenActivity();
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }

}
