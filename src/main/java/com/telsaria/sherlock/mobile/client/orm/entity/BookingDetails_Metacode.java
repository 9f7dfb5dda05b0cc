/*
 * Producer support that lets a ClientAppScope create BookingDetails entities.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BookingDetails_Metacode implements Metacode<BookingDetails>  {

    @Override
    public Class<BookingDetails> getMasterClass() {
        return BookingDetails.class;
    }




    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends BookingDetails> getEntityClass() {
            return BookingDetails.class;
        }

        @Override
        public BookingDetails getInstance() {
            // A new, unsaved BookingDetails on each call, with primitive fields such as version
            // and favourite at zero or false and every reference null; nothing is cached, so
            // repeated calls never share an instance.
            return new BookingDetails();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
