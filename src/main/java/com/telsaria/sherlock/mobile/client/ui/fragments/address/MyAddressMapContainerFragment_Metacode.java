/*
 * Binds the map container fragment's position pin to its view by id, and supplies the fragment's
 * static provider for the client app scope. The Activity overload looks up from the window's decor
 * view. injectStatic sets the provider only when the scope is assignable to ClientAppScope. The
 * provider's get() asks that scope's producer, and MetaProducerImpl builds a new fragment on each
 * call. inject does nothing, because the fragment has no injected instance fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressMapContainerFragment_Metacode implements Metacode<MyAddressMapContainerFragment>,
        FindViewMetacode<MyAddressMapContainerFragment>, InjectMetacode<MyAddressMapContainerFragment> {

    @Override
    public Class<MyAddressMapContainerFragment> getMasterClass() {
        return MyAddressMapContainerFragment.class;
    }

    @Override
    public void applyFindViews(MyAddressMapContainerFragment target, Activity activity) {
        // Searching from the decor view covers the whole window, not only this fragment's views.
        applyFindViews(target, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressMapContainerFragment target, View view) {
        // A missing id leaves the field null; a view of another class throws ClassCastException.
        target.myAddressPositionPin = ((com.telsaria.sherlock.mobile.client.ui.views.MyAddressPositionPin) view.findViewById(R.id.myAddressMapContainerFragment_myAddressPositionPin));
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // Any other scope leaves the provider unset, so newInstance would throw
        // NullPointerException.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
                MyAddressMapContainerFragment.provider = new Provider<MyAddressMapContainerFragment>() {
                    @Override
                    public MyAddressMapContainerFragment get() {
                        // Delegates to the scope's producer on each call instead of caching a
                        // fragment.
                        return s.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer().getInstance();
                    }
            };
        }
    }

    @Override
    public void inject(MetaScope<?> scope, MyAddressMapContainerFragment target) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope s) {
            __scope__ = s;
        }

        @Override
        public Class<? extends MyAddressMapContainerFragment> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment.class;
        }

        @Override
        public MyAddressMapContainerFragment getInstance() {
            // A fresh fragment for every request.
            return new com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
