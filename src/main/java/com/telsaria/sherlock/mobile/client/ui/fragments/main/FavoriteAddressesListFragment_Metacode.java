/*
 * Supports FavoriteAddressesListFragment in three ways. It keeps customerType across recreation as
 * a Serializable Bundle entry. It injects the class of MyAddressesActivity from the client scope.
 * It installs a static Provider that obtains fragments from the scope's producer. MetaProducerImpl
 * builds a new fragment on every getInstance call and reports the fragment class itself as its
 * entity class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FavoriteAddressesListFragment_Metacode implements Metacode<FavoriteAddressesListFragment>,
        RetainMetacode<FavoriteAddressesListFragment>, InjectMetacode<FavoriteAddressesListFragment> {
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer {
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends FavoriteAddressesListFragment> getEntityClass() {
            return FavoriteAddressesListFragment.class;
        }

        @Override
        public FavoriteAddressesListFragment getInstance() {
            return new FavoriteAddressesListFragment();
        }
        
        public ClientAppScope __scope__;
    }
    public Class<FavoriteAddressesListFragment> getMasterClass() {
        return FavoriteAddressesListFragment.class;
    }
    
    @Override
    public void applySaveRetains(FavoriteAddressesListFragment target, Bundle data) {
        // The enum is stored as a Serializable; a null customerType is saved as null and restored
        // as null.
        data.putSerializable("FavoriteAddressesListFragment_customerType", target.customerType);
    }

    @Override
    public void applyRestoreRetains(FavoriteAddressesListFragment target, Bundle data) {
        target.customerType = (CustomerType)data.getSerializable("FavoriteAddressesListFragment_customerType");
    }
    
    @Override
    public void inject(MetaScope<?> scope, FavoriteAddressesListFragment target) {
        // Only a Class object is injected, not an activity instance, so nothing is created here; a
        // scope that is not a ClientAppScope leaves the field unset.
        if (scope.isAssignable(ClientAppScope.class)) target.myAddressesActivity = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
    
    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            // Because provider is a static field, each injectStatic call with a client scope
            // replaces it. Each get call then goes through the captured scope's producer instead
            // of a cached instance.
            FavoriteAddressesListFragment.provider = new Provider<FavoriteAddressesListFragment>() { public FavoriteAddressesListFragment get() { return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer().getInstance(); } };
        }
    }
}
