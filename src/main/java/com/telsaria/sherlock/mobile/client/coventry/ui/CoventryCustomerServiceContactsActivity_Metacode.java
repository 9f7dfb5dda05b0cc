/*
 * Jeta metadata for the contacts activity. getMasterClass names the class described here. The
 * nested MetaProducerImpl is built with an ExtAppScope, reports the entity class, and creates
 * instances through the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.coventry.ui;

import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CoventryCustomerServiceContactsActivity_Metacode implements Metacode<CoventryCustomerServiceContactsActivity> {


    public Class<CoventryCustomerServiceContactsActivity> getMasterClass() {
        return CoventryCustomerServiceContactsActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_MetaProducer {
        /**
         * Kept from the constructor; none of the methods shown here read it.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends CoventryCustomerServiceContactsActivity> getEntityClass() {
            return CoventryCustomerServiceContactsActivity.class;
        }

        /**
         * Each call builds a new activity object; nothing is cached or shared between calls.
         */
        public CoventryCustomerServiceContactsActivity getInstance() {
            return new CoventryCustomerServiceContactsActivity();
        }

        /**
         * Returns a constant true, so this producer always reports itself as available.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
