/*
 * Jeta metadata for the favourite addresses fragment. getMasterClass names the described class.
 * MetaProducerImpl holds an ExtAppScope, reports the entity class, and returns a new fragment
 * built with the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.coventry.ui.fragments;

import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CoventryFavoriteAddressesListFragment_Metacode implements Metacode<CoventryFavoriteAddressesListFragment> {


    public Class<CoventryFavoriteAddressesListFragment> getMasterClass() {
        return CoventryFavoriteAddressesListFragment.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_MetaProducer {
        /**
         * Set in the constructor; the methods in this class do not use it.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends CoventryFavoriteAddressesListFragment> getEntityClass() {
            return CoventryFavoriteAddressesListFragment.class;
        }

        /**
         * Returns a new fragment on every call instead of a shared one.
         */
        public CoventryFavoriteAddressesListFragment getInstance() {
            return new CoventryFavoriteAddressesListFragment();
        }

        /**
         * A constant true, so callers always treat this producer as implemented.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
