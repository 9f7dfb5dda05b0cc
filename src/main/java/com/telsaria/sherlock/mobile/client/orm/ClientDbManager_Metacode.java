/*
 * Producer support that lets a ClientAppScope create ClientDbManager objects on demand from a
 * database name and version.
 */
package com.telsaria.sherlock.mobile.client.orm;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ClientDbManager_Metacode implements Metacode<ClientDbManager>  {

    @Override
    public Class<ClientDbManager> getMasterClass() {
        return ClientDbManager.class;
    }




    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends ClientDbManager> getEntityClass() {
            return ClientDbManager.class;
        }

        @Override
        public ClientDbManager getInstance(String name, int version) {
            // No caching: every call builds a fresh ClientDbManager, so two requests with the same
            // name and version get two separate objects, and any reuse has to come from the
            // caller.
            return new ClientDbManager(name, version);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
