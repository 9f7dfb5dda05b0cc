/*
 * Jeta metadata for the navigation menu fragment. getMasterClass names the class. MetaProducerImpl
 * stores an ExtAppScope, reports the entity class, and creates fragments with the no-argument
 * constructor.
 */
package com.telsaria.sherlock.mobile.client.coventry.ui.fragments;

import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CoventryNavigationMenuFragment_Metacode implements Metacode<CoventryNavigationMenuFragment> {


    public Class<CoventryNavigationMenuFragment> getMasterClass() {
        return CoventryNavigationMenuFragment.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_MetaProducer {
        /**
         * Assigned in the constructor; no method shown here reads it.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends CoventryNavigationMenuFragment> getEntityClass() {
            return CoventryNavigationMenuFragment.class;
        }

        /**
         * Each call returns a separate new fragment.
         */
        public CoventryNavigationMenuFragment getInstance() {
            return new CoventryNavigationMenuFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
