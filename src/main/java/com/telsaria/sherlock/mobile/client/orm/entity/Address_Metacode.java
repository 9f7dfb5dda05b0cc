/*
 * Producer support that lets a ClientAppScope hand out Address entities.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Address_Metacode implements Metacode<Address>  {

    @Override
    public Class<Address> getMasterClass() {
        return Address.class;
    }




    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends Address> getEntityClass() {
            return Address.class;
        }

        @Override
        public Address getInstance() {
            // Each call returns a new, empty Address with every field unset; the producer keeps no
            // instance, and the scope reference it stores is not read by any method here.
            return new Address();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
