/*
 * Jeta metacode for PaymentType: getMasterClass and getEntityClass both report PaymentType. The
 * nested MetaProducerImpl keeps the ClientAppScope passed to it and builds a new PaymentType on
 * each getInstance call, never a shared one.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

@SuppressWarnings({"unchecked", "unused"})
public class PaymentType_Metacode implements Metacode<PaymentType> {

    public Class<PaymentType> getMasterClass() {
        return PaymentType.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer {

        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends PaymentType> getEntityClass() {
            return PaymentType.class;
        }

        public PaymentType getInstance() {
            return new PaymentType();
        }

        /**
         * Always reports that this producer is implemented.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
