/*
 * Connects MyAddressConfirmFragment to the jeta injection library. injectStatic installs the
 * static provider that newInstance reads, and applyFindViews assigns the four view fields by
 * layout id. MetaProducerImpl is a producer that builds a new fragment on every request. The
 * installed provider keeps no instance of its own: each get call asks the scope's producer for
 * this fragment again.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressConfirmFragment_Metacode implements
        Metacode<MyAddressConfirmFragment>,
        FindViewMetacode<MyAddressConfirmFragment>,
        InjectMetacode<MyAddressConfirmFragment> {

    @Override
    public Class<MyAddressConfirmFragment> getMasterClass() {
        return MyAddressConfirmFragment.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // Only a ClientAppScope, or a subtype of it, assigns the provider; any other scope leaves
        // the static field as it was.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl clientAppScope =
                    (ClientAppScope_Metacode.MetaScopeImpl) scope;
            MyAddressConfirmFragment.provider =
            new Provider<MyAddressConfirmFragment>() {
                @Override
                public MyAddressConfirmFragment get() {
                    // Resolved on every get, so each newInstance call goes through the scope's
                    // producer for this fragment.
                    return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void applyFindViews(MyAddressConfirmFragment target, Activity source) {
        // Searches from the window's decor view, so a matching id anywhere in the activity's view
        // hierarchy is found.
        applyFindViews(target, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressConfirmFragment target, View source) {
        // findViewById returns null for an id that is absent under source, leaving that field
        // null.
        target.confirmTitle = (CustomFontTextView) source.findViewById(R.id.myAddressConfirmFragment_confirmTitle);
        target.myLocationButton = (LinearLayout) source.findViewById(R.id.myAddressConfirmFragment_myLocationButton);
        target.confirmAddressLayout = (LinearLayout) source.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout);
        target.confirmContainer = (LinearLayout) source.findViewById(R.id.myAddressConfirmFragment_confirmContainer);
    }

    @Override
    public void inject(MetaScope<?> scope, MyAddressConfirmFragment target) {

    }

    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer {
        /**
         * Holds the scope passed at construction; getInstance does not read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends MyAddressConfirmFragment> getEntityClass() {
            return MyAddressConfirmFragment.class;
        }

        @Override
        public MyAddressConfirmFragment getInstance() {
            // Builds a new fragment on each call and caches nothing.
            return new MyAddressConfirmFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
