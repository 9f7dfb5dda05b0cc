/*
 * Injects the REST client into a CaymanRedirectActivity when the given scope is assignable to
 * ClientAppScope, and lets that scope report the class and create instances of it. The activity's
 * cookie copying reads clientRestManager, so injection through a ClientAppScope has to happen
 * before a redirect page is loaded.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/** @see CaymanRedirectActivity */
public class CaymanRedirectActivity_Metacode
    implements Metacode<CaymanRedirectActivity>,
        InjectMetacode<CaymanRedirectActivity> {

    @Override
    public Class<CaymanRedirectActivity> getMasterClass() {
        return CaymanRedirectActivity.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, CaymanRedirectActivity master) {
        // With any other scope nothing is set, and clientRestManager stays null.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl _scope_ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            master.clientRestManager = _scope_.com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The activity declares no static injected fields, so this is empty.
     */
    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends CaymanRedirectActivity> getEntityClass() {
            return CaymanRedirectActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public CaymanRedirectActivity getInstance() {
            // Returns a new activity without injecting anything. The stored scope is not used.
            return new CaymanRedirectActivity();
        }
    }
}
