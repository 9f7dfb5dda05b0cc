/*
 * Describes ExtAppScope to Jeta and swaps three base-client injection targets for their Coventry
 * subclasses. getMetaProducer checks the requested class against the three Coventry types and
 * otherwise falls back to the parent wrapper. Each Coventry producer is created lazily, once per
 * MetaScopeImpl, and cached in a field. The parent's accessors for the base navigation menu,
 * customer service contacts and favorite addresses producers are overridden to return those
 * Coventry producers. The nested interfaces narrow the base producer types so getInstance returns
 * the Coventry subclass.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import com.telsaria.sherlock.mobile.client.coventry.ui.CoventryCustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.coventry.ui.CoventryCustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryFavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryFavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryNavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryNavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ExtAppScope_Metacode implements Metacode<ExtAppScope>, MetaScopeMetacode<ExtAppScope> {

    @Override
    public Class<ExtAppScope> getMasterClass() {
        return ExtAppScope.class;
    }

    @Override
    public MetaScope<ExtAppScope> getMetaScope(ExtAppScope scope) {
        return new MetaScopeImpl<ExtAppScope>(scope);
    }

    public static class MetaScopeImpl<S extends ExtAppScope> extends ClientAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Same instance passed to super, kept with its narrowed type S so getScope can return S
         * without a cast.
         */
        private final S scope;

        public MetaScopeImpl(S scope) {
            super(scope);
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        @Override
        public boolean isAssignable(Class c) {
            // Exact class comparison: ExtAppScope itself is accepted here, and every other class
            // is left to ClientAppScope's rule.
            return c == ExtAppScope.class || super.isAssignable(c);
        }

        /**
         * Matching is by class identity, so a request for CoventryNavigationMenuFragment returns
         * the cached Coventry producer, while a request for a base class such as
         * NavigationMenuFragment matches none of these branches and goes to super. Each unchecked
         * cast holds because the producer in that branch makes instances of exactly the class
         * compared.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> c) {
            if (c == CoventryNavigationMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_ExtAppScope_MetaProducer();
            if (c == CoventryCustomerServiceContactsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_ExtAppScope_MetaProducer();
            if (c == CoventryFavoriteAddressesListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_ExtAppScope_MetaProducer();
            return super.getMetaProducer(c);
        }

        /**
         * Cached producer, null until the first call to the accessor below; entity1 and entity2
         * follow the same pattern for the other two types.
         */
        private com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_MetaProducer entity0;

        public com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_ExtAppScope_MetaProducer() {
            // Double-checked lazy creation: the unlocked check skips the lock once the field is
            // set, and the second check inside the lock stops two threads that both saw null from
            // building two producers. The lock is the producer interface's Class object, so all
            // MetaScopeImpl instances share it.
            if (entity0 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_MetaProducer.class) {
                    // The producer is built with getScope(), the ExtAppScope this wrapper holds.
                    if (entity0 == null) entity0  = new CoventryNavigationMenuFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity0;
        }

        /**
         * Overrides the parent's navigation menu accessor to return the same cached Coventry
         * producer; this type-checks because the Coventry producer interface extends the base one.
         */
        @Override
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_ExtAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_MetaProducer entity1;

        public com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_MetaProducer com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_ExtAppScope_MetaProducer() {
            if (entity1 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_MetaProducer.class) {
                    if (entity1 == null) entity1  = new CoventryCustomerServiceContactsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity1;
        }

        /**
         * Overrides the parent's customer service contacts accessor, so both accessors return the
         * single entity1 instance.
         */
        @Override
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_ExtAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_MetaProducer entity2;

        public com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_MetaProducer com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_ExtAppScope_MetaProducer() {
            if (entity2 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_MetaProducer.class) {
                    if (entity2 == null) entity2  = new CoventryFavoriteAddressesListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity2;
        }

        /**
         * The same substitution for favorite addresses: the base accessor and the Coventry
         * accessor both return entity2.
         */
        @Override
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_ExtAppScope_MetaProducer();
        }

    }

    /**
     * Narrows the base producer so getInstance is typed as CoventryNavigationMenuFragment;
     * getEntityClass and isImplemented are redeclared alongside it.
     */
    public interface com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryNavigationMenuFragment_MetaProducer extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer {

        public Class getEntityClass();
        
        public CoventryNavigationMenuFragment getInstance();

        public boolean isImplemented();
    }

    /**
     * The same narrowing for the customer service contacts producer, typing getInstance as
     * CoventryCustomerServiceContactsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_coventry_ui_CoventryCustomerServiceContactsActivity_MetaProducer extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer {

        public Class getEntityClass();
        
        public CoventryCustomerServiceContactsActivity getInstance();

        public boolean isImplemented();
    }

    /**
     * The same narrowing for the favorite addresses producer.
     */
    public interface com_telsaria_sherlock_mobile_client_coventry_ui_fragments_CoventryFavoriteAddressesListFragment_MetaProducer extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer {

        public Class getEntityClass();
        
        public CoventryFavoriteAddressesListFragment getInstance();

        public boolean isImplemented();
    }
}
