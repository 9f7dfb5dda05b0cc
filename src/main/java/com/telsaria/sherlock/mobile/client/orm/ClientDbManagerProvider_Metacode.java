/*
 * Injector support for ClientDbManagerProvider: inject fills the provider's factory from a
 * ClientAppScope, and MetaProducerImpl hands out one lazily built DbManager per producer. The
 * factory it installs builds nothing itself; every get call goes back to the scope's
 * ClientDbManager producer, so each request follows that producer's rules.
 */
package com.telsaria.sherlock.mobile.client.orm;

import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientDbManagerProvider_Metacode implements Metacode<ClientDbManagerProvider>, InjectMetacode<ClientDbManagerProvider>  {

    @Override
    public Class<ClientDbManagerProvider> getMasterClass() {
        return ClientDbManagerProvider.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ClientDbManagerProvider instance) {
        // Only a scope assignable to ClientAppScope is handled; for any other scope nothing is set
        // and factory stays null.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            instance.factory = new ClientDbManagerProvider.MetaFactory() {
                @Override
                public ClientDbManager get(String name, int version) {
                    return clientAppScope.com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer().getInstance(name, version);
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }


    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {
        /* cache */
        private volatile DbManager instance;
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends DbManager> getEntityClass() {
            return DbManager.class;
        }

        @Override
        public DbManager getInstance() {
            // Double-checked locking: the volatile field lets the unsynchronized first check see a
            // fully built manager, and the second check inside the lock keeps two racing threads
            // from each creating a manager.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new ClientDbManagerProvider().create();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
